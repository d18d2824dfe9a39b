package app.suggestion

import app.dictionary.KeyboardLayoutSource
import d50.k2_2
import java.io.Serializable
import java.util.Locale

interface WordSuggestionManager {
  suspend fun getSuggestions(
    layoutSource: KeyboardLayoutSource,
    limit: Boolean,
    useNextWords: Boolean
  ): Serializable?

  fun getCurrentSuggestionsFlow(): k2_2
  fun getSuggestionsFlow(locale: Locale): k2_2
  suspend fun getNextSuggestions(lastTypedWord: String): Serializable?
  suspend fun tryToLearnNewNextWord(oldWord: String, newWord: String)
  suspend fun resetNextWordSentence()
  suspend fun addWordToUserDictionary(word: String)
  suspend fun removeWordFromUserDictionary(word: String)
  suspend fun tryToLearnNewWord(word: String, source: WordSource)

  fun getSuggestionLimit(): Int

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
