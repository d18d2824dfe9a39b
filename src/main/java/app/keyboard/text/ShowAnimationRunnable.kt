/*
 * Runnable that makes the manager's lottie animation view visible and starts it. It does nothing
 * when that view is null.
 */
package app.keyboard.text

import android.view.View

class ShowAnimationRunnable(private val textInputManagerImpl: TextInputManagerImpl) : Runnable {
    override fun run() {
        textInputManagerImpl.lottieAnimation?.apply {
            visibility = View.VISIBLE
            d?.apply {
                l?.play()
                c(false)
            }
        }
    }
}
