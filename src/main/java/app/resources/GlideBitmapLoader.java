/*
 * Loads the image at a URL into a Bitmap through Glide when invoked, blocking the caller until the
 * load ends. Any failure is thrown unchanged rather than wrapped.
 */
package app.resources;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

public final class GlideBitmapLoader implements Function0 {
    public final Context context;
    public final String url;

    public GlideBitmapLoader(@NonNull final Context context, @NonNull final String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Invokes the function.
     *
     * @return the returned value of the function.
     */
    @Override
    public Object invoke() {
        try {
            // The application context keeps the request from being tied to the lifecycle of
            // whatever context was passed in. submit().get() waits on the calling thread.
            final Bitmap bitmap = com.bumptech.glide.Glide.with(this.context.getApplicationContext())
                    .asBitmap().load(this.url).submit().get();
            return bitmap;
        } catch (Throwable t) {
            // A checked exception from get(), such as an interruption or a failed load, reaches
            // the caller as is.
            throw sneakyThrow(t);
        }
    }

    // Rethrows the given throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through while callers see no
        // checked exception.
        throw (T) thrown;
    }
}
