/*
 * Ties a coroutine Job to a view's attachment. On the first detach it unregisters itself and
 * cancels the job, and attaching does nothing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.text.smartbar

import android.view.View
import kotlinx.coroutines.Job

class AttachStateListener(
    private val view: View,
    private val job: Job
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        job.cancel()
    }
}
