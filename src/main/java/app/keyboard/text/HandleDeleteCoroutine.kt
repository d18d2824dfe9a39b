/*
 * Passes the corrected word of an applied suggestion to the predictive engine as new input.
 */
package app.keyboard.text

import app.suggestion.view.AppliedSuggestionWord

class HandleDeleteCoroutine(
    private val manager: TextInputManagerImpl,
    private val request: AppliedSuggestionWord,
) {
    suspend fun run() {
        manager.predictiveEngine.onInput(request.correctedWord)
    }
}
