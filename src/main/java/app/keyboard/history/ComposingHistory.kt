package app.keyboard.history

import java.text.BreakIterator
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Character and word boundaries of the text around the cursor, in the keyboard's language. One
 * break iterator per kind and language is kept and used by one caller at a time.
 */
class ComposingHistory {

    private val mutex = Mutex()
    private val characterIterators = HashMap<Locale, BreakIterator>()
    private val wordIterators = HashMap<Locale, BreakIterator>()

    /** Runs action with the word break iterator of locale (the caller sets its text). */
    suspend fun <R> findSelection(locale: Locale, action: (BreakIterator) -> R): R = mutex.withLock {
        action(wordIterators.getOrPut(locale) { BreakIterator.getWordInstance(locale) })
    }

    /**
     * How many chars the last count user-perceived characters at the end of text take, e.g. an
     * emoji with a skin tone counts as one character of four chars.
     */
    suspend fun countCharacters(text: String, count: Int, locale: Locale): Int = mutex.withLock {
        val iterator = characterIterators.getOrPut(locale) { BreakIterator.getCharacterInstance(locale) }
        lengthOfLast(iterator, text, count) { true }
    }

    /**
     * How many chars the last count words at the end of text take, with the spaces and
     * punctuation after them: "see you " with count 1 gives 4 ("you ").
     */
    suspend fun countWords(text: String, count: Int, locale: Locale): Int = mutex.withLock {
        val iterator = wordIterators.getOrPut(locale) { BreakIterator.getWordInstance(locale) }
        lengthOfLast(iterator, text, count) { segment -> segment.any(Char::isLetterOrDigit) }
    }

    private fun lengthOfLast(
        iterator: BreakIterator,
        text: String,
        count: Int,
        counts: (String) -> Boolean,
    ): Int {
        if (text.isEmpty() || count <= 0) return 0
        iterator.setText(text)
        val end = iterator.last()
        var start = end
        var found = 0
        while (found < count) {
            val previous = iterator.preceding(start)
            if (previous == BreakIterator.DONE) break
            if (counts(text.substring(previous, start))) found++
            start = previous
        }
        return end - start
    }
}
