/*
 * Builds a Typeface when invoked, from a path that may point into the app's assets, name a file,
 * or be empty. The loader is chosen by the path's prefix and length.
 */
package melvovik;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class TypefaceLoader implements Function0<Typeface> {
    public final String path;
    public final Context context;

    public TypefaceLoader(String path, Context context) {
        this.path = path;
        this.context = context;
    }

    @Override
    public final Typeface invoke() {
        String fontPath = this.path;
        // The prefix test is case-sensitive (ignoreCase false), so "/Android_asset/x.ttf" goes to
        // the file branch instead.
        boolean isAsset = StringsKt.startsWith(fontPath, "/android_asset", false);
        Typeface typeface;
        // Asset paths load from the app's assets; an empty path falls back to bold sans-serif.
        if (isAsset) {
            // Strips the asset prefix, e.g. "/android_asset/fonts/a.ttf" gives "fonts/a.ttf". A
            // path of exactly "/android_asset" lacks the slash and is passed whole.
            String assetPath = StringsKt.substringAfter(fontPath, "/android_asset/", fontPath);
            AssetManager assets = this.context.getResources().getAssets();
            typeface = Typeface.createFromAsset(assets, assetPath);
        } else if (fontPath.length() != 0) {
            typeface = Typeface.createFromFile(fontPath);
        } else {
            // Style 1 is Typeface.BOLD.
            typeface = Typeface.create(Typeface.SANS_SERIF, 1);
        }

        return typeface;
    }
}
