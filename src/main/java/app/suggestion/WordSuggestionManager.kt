package app.suggestion

import java.util.Locale
import keyboard.composing.ComposingWord
import kotlinx.coroutines.Job

interface WordSuggestionManager {
  /** Words for the word being typed, best first. */
  suspend fun getSuggestions(
    composingWord: ComposingWord,
    doNotAutoCaps: Boolean,
    composing: Boolean
  ): List<CharSequence>

  /** Loads the dictionaries of locale; the returned job completes once they are loaded. */
  fun getSuggestionsFlow(locale: Locale): Job
  suspend fun getNextSuggestions(lastTypedWord: String): List<CharSequence>
  suspend fun tryToLearnNewNextWord(oldWord: String?, newWord: String)
  suspend fun resetNextWordSentence()
  suspend fun addWordToUserDictionary(word: String)
  suspend fun removeWordFromUserDictionary(word: String)
  /** Returns whether word is now frequent enough to be added to the user dictionary. */
  suspend fun tryToLearnNewWord(word: String, source: WordSource): Boolean

  fun getSuggestionLimit(): Int

  fun close()

  // How much a learned word's frequency grows, depending on how it was entered
  enum class WordSource(val frequencyDelta: Int) {
    /**
     * Picking a suggestion raises a learned word's frequency by 3, while typing it out raises it
     * by 2, so picked words rank higher sooner.
     */
    Picked(3),
    Typed(2)
  }
}
