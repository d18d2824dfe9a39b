/*
 * Deletes one character or word before the cursor: the editor's history gives the character count
 * for that unit in the subtype's locale, the tracked selection is shifted back by it, and the
 * connection is edited inside one batch.
 */
package keyboard.service

import android.view.inputmethod.InputConnection
import app.keyboard.compose.TextSelection

class DeleteBeforeCursorCoroutine(
    private val editor: KeyboardInputHandler,
    private val granularity: KeyboardInputHandler.DeleteUnit,
    private val text: String,
    private val connection: InputConnection
) {

    suspend operator fun invoke() : Boolean {

        val locale = editor.keyboardService.getImeState().getSubtype().locale

        val count = when (granularity) {
            KeyboardInputHandler.DeleteUnit.CHARACTERS ->
                editor.history.countCharacters(text, 1, locale)

            KeyboardInputHandler.DeleteUnit.WORDS ->
                editor.history.countWords(text, 1, locale)
        }
        val selection = editor.selection
        // A caret at 10..10 with count 3 becomes 7..7, and this is set before the connection
        // changes.
        editor.selection = TextSelection(
            selection.start - count,
            selection.end - count,
        )
        connection.beginBatchEdit()
        // Commits composing text so the deletion acts on committed text.
        connection.finishComposingText()
        connection.deleteSurroundingText(count, 0)
        val newSelection = editor.selection
        if (newSelection.hasComposingRegion()) {
            connection.setComposingRegion(newSelection.start, newSelection.end)
        } else {
            connection.finishComposingText()
        }
        connection.endBatchEdit()
        return true

    }

}
