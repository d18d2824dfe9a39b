/*
 * Suspend action that forwards one stored word, position and cursor flag to the predictive
 * engine's correction.
 */
package app.keyboard.text

class CursorWordPredictionAction(
    private val textInputManager: TextInputManagerImpl,
    private val word: String,
    private val position: Int,
    private val fromCursor: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        textInputManager.predictiveEngine.correct(word, position, fromCursor)
    }
}
