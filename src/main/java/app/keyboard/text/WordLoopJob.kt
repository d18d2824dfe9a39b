/*
 * Passes each word from the manager's typedWords to onType, reading keyboardPreferences afresh for
 * each word, until the iterator ends.
 */
package app.keyboard.text

import kotlinx.coroutines.CoroutineScope

class WordLoopJob(private val manager: TextInputManagerImpl) {
    suspend fun run(coroutineScope: CoroutineScope) {
        val wordIterator = manager.typedWords.iterator()
        while (wordIterator.hasNext()) {
            val word = wordIterator.next()
            manager.keyboardPreferences.value.onType(word)
        }
    }
}
