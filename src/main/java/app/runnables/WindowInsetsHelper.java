/*
 * Returns the system gesture insets; WindowInsets.Type requires API level 30 or later.
 */
package app.runnables;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static Insets getSystemGestureInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.systemGestures());
    }
}
