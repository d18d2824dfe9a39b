package blur;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Runs on the executor. It reads the context and runs the blur there, and posts the view update to
 * the main thread.
 */
public final class BlurTask implements Runnable {
    public final BlurJob job;

    public BlurTask(BlurJob job) {
        this.job = job;
    }

    @Override
    public final void run() {
        BlurJob job = this.job;
        // Null if the weak reference was cleared. It is passed on as is.
        Context context = job.contextRef.get();
        // blurBitmap runs here on the executor; only the view update is posted to the main thread.
        Bitmap output = BlurUtils.blurBitmap(context, job.bitmap, job.options);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                BlurBinder.BlurRequest.ViewCallback callback = BlurTask.this.job.callback;
                Bitmap input = BlurTask.this.job.bitmap;
                BlurOptions options = BlurTask.this.job.options;
                Context context2 = context;

                ImageView view = callback.view;

                BlurBinder.BlurRequest request = callback.request;
                Context context3 = request.context;
                // The drawable's resources come from the request's context, not from the weakly
                // held one.
                Resources res = context3.getResources();

                BitmapDrawable result = new BitmapDrawable(res, output);
                view.setImageDrawable(result);
            }
        });
    }
}
