package app.ui.extensions

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Builds the insets controller which allows to control system bars for the given window and view.
 *
 * @param activity Activity the controller is requested for, it is not used for building
 * @param currentWindow The window the controller belongs to
 * @param view The view the controller is created for
 *
 * @return Insets controller of the given window and view
 */
internal fun createInsetsController(
    activity: Activity,
    currentWindow: Window,
    view: View
): WindowInsetsControllerCompat =
    WindowInsetsControllerCompat(currentWindow, view)

/**
 * Builds the insets controller for the window of the given activity and its decor view.
 *
 * @param activity Activity whose window and decor view are used
 *
 * @return Insets controller of the activity window
 */
internal fun getInsetsControllerOf(activity: FragmentActivity) = createInsetsController(
    activity,
    activity.window,
    activity.window.decorView
)
