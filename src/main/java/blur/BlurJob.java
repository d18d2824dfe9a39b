/*
 * Carries one asynchronous blur's inputs to BlurTask; every job is run on one shared cached thread
 * pool, which creates threads as needed and reuses idle ones.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BlurJob {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public final Bitmap bitmap;
    public final WeakReference<Context> contextRef;
    public final BlurOptions options;
    public final BlurBinder.BlurRequest.ViewCallback callback;

    public BlurJob(
            Context context,
            Bitmap bitmap,
            BlurOptions options,
            BlurBinder.BlurRequest.ViewCallback callback
    ) {
        this.options = options;
        this.callback = callback;
        // Holding the context weakly means a queued job does not keep it alive; get() then returns
        // null once it is collected.
        contextRef = new WeakReference<Context>(context);
        this.bitmap = bitmap;
    }
}
