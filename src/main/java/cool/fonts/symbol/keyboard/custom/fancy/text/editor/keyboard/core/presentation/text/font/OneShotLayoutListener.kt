/*
 * Sends FontHeaderView's onAttached callback at most once per attach, on the first layout change
 * it sees.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font

import android.view.View

class OneShotLayoutListener(private val view: FontHeaderView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed first, so it handles only one layout change even when the guard below fails.
        v.removeOnLayoutChangeListener(this)

        if (!view.hasNotifiedAttached && view.isAttachedToWindow) {
            view.hasNotifiedAttached = true
            view.eventListenerRef.get()?.onAttached()
        }
    }
}
