/*
 * Suspend action for a selection change: the predictive engine first handles the cursor move
 * within the current word, and only a false result leads further.
 */
package app.keyboard.text

import app.keyboard.compose.TextSelection

class SelectionUpdateAction(
    private val textInputManager: TextInputManagerImpl,
    private val start: Int,
    private val end: Int,
    private val position: Int,
    private val fromCursor: Boolean,
    private val fromUser: Boolean,
    private val selection: TextSelection,
    private val text: String,
    private val textLength: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val predictive = textInputManager.predictiveEngine
        val hadCorrections = predictive.onMoveCursorInCurrentWord(start, end, position, fromCursor)
        // If corrections existed, nothing more runs; otherwise programmatic moves learn the word,
        // and user moves with a cursor re-correct the text.
        if (!hadCorrections) {
            if (!fromUser) {
                textInputManager.predictiveEngine.learnWord("updateCurrentWordForPrediction")
            } else if (selection.hasCursor()) {
                textInputManager.predictiveEngine.correct(text, textLength, fromCursor)
            }
        }
    }
}
