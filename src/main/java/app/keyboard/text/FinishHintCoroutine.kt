/*
 * Tears down the tutorial hint popup: it clears and drops the hint image, marks the tutorial hint
 * as finished in preferences, cancels the pending hint job and hides the container.
 */
package app.keyboard.text

import timber.log.Timber

internal class FinishHintCoroutine(
    private val manager: TextInputManagerImpl,
) {
    suspend fun run() {
        Timber.tag("TextInputManager")
        Timber.d("[IMEFlow][Blur][HintPopup] finishHint vwInputView=${manager.inputView}")
        manager.hintImageView?.setImageResource(0)
        manager.hintImageView?.visibility = 8
        manager.hintImageView = null
        manager.service.preferences().hintSettings().tutorialHintFinished = true
        manager.hintJob?.cancel(null)
        manager.hintJob = null
        manager.hintContainer?.visibility = 8
    }
}
