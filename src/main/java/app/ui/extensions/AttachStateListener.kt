package app.ui.extensions

import android.view.View

/**
 * Asks for the window insets again once the view is attached (a detached view gets none), then
 * stops listening.
 */
internal class AttachStateListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
