/*
 * Applies a blur of a source bitmap to an ImageView. BlurRequest.into records the bitmap's size in
 * the options. It then either blurs on the calling thread and sets the drawable at once, or wraps
 * the work in a BlurJob that BlurTask runs on BlurJob's executor. ViewCallback carries the view
 * and the request to the main-thread update.
 */
package blur;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public final class BlurBinder {
    public static final int DEFAULT_MODE = 0;

    public static final class BlurRequest {
        public final Bitmap bitmap;
        public final Context context;
        public final BlurOptions options;
        public final boolean async;

        public BlurRequest(Context context, Bitmap bitmap, BlurOptions options, boolean async) {
            this.context = context;
            this.bitmap = bitmap;
            this.options = options;
            this.async = async;
        }

        public final void into(ImageView view) {
            BlurOptions options = this.options;
            Bitmap bitmap = this.bitmap;
            // blurBitmap scales its result back up to these sizes, so the drawable matches the
            // source bitmap's dimensions.
            options.width = bitmap.getWidth();
            options.height = bitmap.getHeight();
            if (this.async) {
                BlurJob job = new BlurJob(view.getContext(), bitmap, options, new ViewCallback(this, view));
                BlurJob.executor.execute(new BlurTask(job));
                return;
            }
            Context viewCtx = view.getContext();
            Bitmap output = BlurUtils.blurBitmap(viewCtx, bitmap, options);
            Context requestCtx = this.context;
            // The drawable is built with the request's context resources, not the view's, in both
            // the synchronous path and BlurTask.
            Resources res = requestCtx.getResources();

            BitmapDrawable bitmapDr = new BitmapDrawable(res, output);
            view.setImageDrawable(bitmapDr);
        }

        public static final class ViewCallback {
            public final BlurRequest request;
            public final ImageView view;

            public ViewCallback(BlurRequest request, ImageView view) {
                this.request = request;
                this.view = view;
            }
        }
    }
}
