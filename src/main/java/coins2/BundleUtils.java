/*
 * Reads the parcelable stored under the "source" key of a bundle, using the class-typed
 * getParcelable overload.
 */
package coins2;

import android.os.Bundle;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource;

public final class BundleUtils {
    public static Object getSource(Bundle args) {
        return args.getParcelable(
                "source",
                OpenGetCoinsScreenSource.class
        );
    }
}
