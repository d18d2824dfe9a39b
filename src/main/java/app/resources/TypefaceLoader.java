/*
 * Picks a Typeface based on the form of a path and installs it on the stored Paint when invoked.
 * Asset paths, the empty path and file paths each take their own branch.
 */
package app.resources;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class TypefaceLoader implements Function0 {
    public final String path;
    public final Context context;
    public final Paint paint;

    public TypefaceLoader(@NonNull final String path, @NonNull final Context context, @NonNull final Paint paint) {
        this.path = path;
        this.context = context;
        this.paint = paint;
    }

    /**
     * Invokes the function.
     *
     * @return the returned value of the function.
     */
    @Override
    public Object invoke() {
        Typeface typeface;
        // The prefix check is case-sensitive.
        if (StringsKt.startsWith(this.path, "/android_asset", false)) {
            // For "/android_asset/fonts/a.ttf" this gives "fonts/a.ttf". A path such as
            // "/android_assetX" lacks the "/android_asset/" delimiter, so the whole path is used
            // unchanged.
            final String assetPath = StringsKt.substringAfter(this.path, "/android_asset/", this.path);
            typeface = Typeface.createFromAsset(this.context.getResources().getAssets(), assetPath);
        } else if (this.path.length() == 0) {
            // The empty path selects bold sans serif, so no asset or file lookup is made.
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            typeface = Typeface.createFromFile(this.path);
        }
        // Returns the Typeface just set, as given back by Paint.setTypeface.
        return this.paint.setTypeface(typeface);
    }
}
