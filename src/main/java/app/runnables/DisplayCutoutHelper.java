/*
 * Returns the insets taken by display cutouts; WindowInsets.Type requires API level 30 or later.
 */
package app.runnables;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class DisplayCutoutHelper {
    public static Insets getDisplayCutoutInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.displayCutout());
    }
}
