/*
 * Defers decoding one drawable resource into a Bitmap until invoke is called. Each call decodes
 * again from the stored context, resource id and options, and does not cache anything.
 */
package app.resources;

import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

public final class BitmapDecoder implements Function0 {
    public final Context context;
    public final int resId;
    public final BitmapFactory.Options options;

    public BitmapDecoder(@NonNull final Context context, final int resId, @NonNull final BitmapFactory.Options options) {
        this.context = context;
        this.resId = resId;
        this.options = options;
    }

    /**
     * Invokes the function.
     *
     * @return the returned value of the function.
     */
    @Override
    public Object invoke() {
        // Returns null when the resource can't be decoded. decodeResource writes its out-fields
        // into the shared options object, so every caller holding that object sees the results.
        return BitmapFactory.decodeResource(this.context.getResources(), this.resId, this.options);
    }
}
