package app.keyboard.text

internal class FinishHintCoroutine(
    private val manager: TextInputManagerImpl,
) {
    suspend fun run() {
        r70.a_2.a.k("TextInputManager")
        r70.a_2.a.a("[IMEFlow][Blur][HintPopup] finishHint vwInputView=${manager.inputView}")
        // Clearing the image before dropping the reference stops the view from keeping the old
        // drawable.
        manager.hintImageView?.setImageResource(0)
        manager.hintImageView?.visibility = 8
        manager.hintImageView = null
        manager.service.preferences().hintSettings().tutorialHintFinished = true
        // Cancelled and nulled so a later hint gets a new job.
        manager.hintJob?.cancel(null)
        manager.hintJob = null
        manager.hintContainer?.visibility = 8
    }
}
