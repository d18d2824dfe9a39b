/*
 * When invoked, this passes the fixed string "suggestionView.onClosePressed" to the predictive
 * engine's learnWord.
 */
package app.keyboard.text

class OnClosePressedAction(private val textInputManagerImpl: TextInputManagerImpl) {
    suspend operator fun invoke() =
        with(textInputManagerImpl) {
            predictiveEngine.learnWord("suggestionView.onClosePressed")
        }
}
