/*
 * Hands the given current-word suggestions to the predictive engine's onPickSuggestion in a single
 * call.
 */
package app.keyboard.text

import app.suggestion.view.SuggestionWordWrapper
import kotlinx.coroutines.CoroutineScope

class PredictiveStartJob(private val manager: TextInputManagerImpl, private val currentWordSuggestions: SuggestionWordWrapper) {
    suspend fun run(scope: CoroutineScope) {
        manager.predictiveEngine.onPickSuggestion(currentWordSuggestions)
    }
}
