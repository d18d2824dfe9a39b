/*
 * Returns the bottom-left rounded corner of the given window insets; getRoundedCorner requires API
 * level 31 or later.
 */
package app.runnables;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class BottomLeftCornerHelper {
    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }
}
