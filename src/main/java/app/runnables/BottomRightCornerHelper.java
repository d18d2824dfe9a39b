/*
 * Returns the bottom-right rounded corner of the given window insets; getRoundedCorner requires
 * API level 31 or later.
 */
package app.runnables;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class BottomRightCornerHelper {
    public static RoundedCorner getBottomRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }
}
