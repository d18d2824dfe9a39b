/*
 * Mirrors a window of editor text around the cursor in a StringBuilder, with bufferOffset giving
 * the absolute editor position of the buffer's first character. refreshFromEditor rebuilds that
 * window from the input connection and then calls reevaluate. reevaluate asks the editor history
 * to find a word selection, using a WordSelectionFinder that reads this cache. selectedText maps
 * that absolute selection back into buffer indices, so the offset and buffer must stay in step.
 */
package app.keyboard.compose

import keyboard.service.KeyboardInputHandler
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

/**
 * Caches the text around the cursor and the selection evaluated from it.
 */
class CachedInput(val editorInstance: KeyboardInputHandler) {
    val buffer = StringBuilder()
    var bufferOffset = 0

    var selection = TextSelection.EMPTY

    fun selectedText(): String {
        // Turns absolute bounds into buffer indices and clamps them. For example, selection 10..14
        // with offset 8 gives 2..6. An invalid or empty range yields an empty string.
        val relSelectionStart = (selection.start - bufferOffset).coerceIn(0, buffer.length)
        val relSelectionEnd = (selection.end - bufferOffset).coerceIn(0, buffer.length)
        val selectedText = if (!selection.isValid || relSelectionEnd - relSelectionStart <= 0) ""
        else buffer.substring(relSelectionStart, relSelectionEnd)
        return selectedText
    }

    fun refreshFromEditor() {
        val ic = editorInstance.inputConnection
        // With no connection or a locked selection the cache is emptied, but reevaluate still runs
        // afterwards.
        if (ic == null || editorInstance.selection.isLocked) {
            bufferOffset = 0
            buffer.setLength(0)
        } else {
            ic.beginBatchEdit()
            val textBeforeSelection = editorInstance.getTextBeforeCursor(-1)
            val textInSelection: CharSequence = ic.getSelectedText(0) ?: ""
            // Reads up to 48 characters after the cursor, and only when the selection is valid and
            // nothing is composing. Otherwise it adds nothing.
            val textAfterSelection = run {
                editorInstance.inputConnection?.takeIf {
                    editorInstance.selection.isValid && !editorInstance.inputState.isComposing
                }?.getTextAfterCursor(48, 0)?.toString().orEmpty()
            }
            ic.endBatchEdit()
            // Selection start minus the length of the text before it, floored at 0. For example, a
            // start of 120 with 100 characters before it gives 20.
            bufferOffset = (editorInstance.run { selection.start - textBeforeSelection.length })
                .coerceAtLeast(0)
            buffer.setLength(0)
            buffer.append(textBeforeSelection)
                .append(textInSelection)
                .append(textAfterSelection)
        }
        reevaluate()
    }

    fun reevaluate() {
        // Resetting first means that any failed condition below leaves the selection EMPTY.
        selection = TextSelection.EMPTY
        val editor = editorInstance
        if (editor.selection.isValid && editor.selection.isActive && !editor.autoSpaceActive) {
            // Buffer index of the character just before the cursor, floored at 0. For example, a
            // start of 25 with offset 20 gives 4.
            val rel = editor.selection.start - bufferOffset - 1
            val skipChars = if (rel < 0) 0 else rel
            // Blocks the caller until the selection has been evaluated
            runBlocking(EmptyCoroutineContext) {
                selection = editor.history.findSelection(
                    editorInstance.keyboardService.getImeState().getSubtype().locale,
                    WordSelectionFinder(this@CachedInput, skipChars),
                )
            }
        }
    }

    companion object {
        /**
         * Matches one character that is neither a letter nor an apostrophe.
         */
        val WORD_REGEX = Regex("[^\\p{L}\\']")

        /**
         * Zero-width lookarounds on both sides of WORD_REGEX, so a split keeps each separator as
         * its own piece. For example, "it's a" splits into "it's", a space, and "a".
         */
        val WORD_FILTER_REGEX = Regex("((?<=$WORD_REGEX)|(?=$WORD_REGEX))")
    }
}
