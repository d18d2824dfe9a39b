package app.keyboard.compose

import java.text.BreakIterator

/**
 * Finds the word around buffer index [index] of [input]'s cached text with the language's word
 * break iterator; gives its editor positions, or EMPTY when the text there is not a word.
 */
class WordSelectionFinder(
    private val input: CachedInput,
    private val index: Int,
) : (BreakIterator) -> TextSelection {

    override fun invoke(iterator: BreakIterator): TextSelection {
        val text = input.buffer.toString()
        if (index >= text.length) return TextSelection.EMPTY
        iterator.setText(text)
        val start = if (iterator.isBoundary(index)) index else iterator.preceding(index)
        val end = iterator.following(index)
        if (start == BreakIterator.DONE || end == BreakIterator.DONE) return TextSelection.EMPTY
        // Spaces and punctuation are not words (see CachedInput.WORD_REGEX).
        if (CachedInput.WORD_REGEX.containsMatchIn(text.substring(start, end))) return TextSelection.EMPTY
        return TextSelection(input.bufferOffset + start, input.bufferOffset + end)
    }
}
