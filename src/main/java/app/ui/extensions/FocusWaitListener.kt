package app.ui.extensions

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.fragment.app.FragmentActivity

/* Waits until the target view receives focus, then stops listening and posts
the follow-up action on the target view */
class FocusWaitListener(
    private val targetView: View,
    private val activity: FragmentActivity,
    private val window: Window
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        newFocus?.let {
            // Views are matched by id, so any focused view sharing the target's id also triggers
            // the action.
            if (it.id == targetView.id) {
                // Removed before posting so later focus changes cannot post the action again.
                targetView.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
                targetView.post(OnBuyProductAction(activity, window, targetView))
            }
        }
    }
}
