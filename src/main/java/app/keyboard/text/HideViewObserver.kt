/*
 * On completion, hides the host's lottieAnimation view with INVISIBLE, so it keeps its layout
 * space; errors are ignored.
 */
package app.keyboard.text

import android.view.View
import app.callback.CompletionObserver

internal class HideViewObserver(private val it: TextInputManagerImpl) : CompletionObserver {
    override fun onError(error: Throwable) {}
    
    override fun onComplete() {
        it.lottieAnimation?.visibility = View.INVISIBLE
    }
}
