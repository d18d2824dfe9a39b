/*
 * Combines several word sources behind one object for the keyboard. Static and user dictionaries
 * answer validity checks, and predictors supply next-word suggestions and learn word pairs. Auto
 * dictionaries store newly typed words, and lookups map a layout name to extra words. Both
 * learning methods consult isValidWord before writing: a pair is learned only when both words are
 * known, while a single word is stored only when it is unknown. closeDictionaries releases the
 * sources and empties every list.
 */
package app.dictionary

import android.content.Context
import app.dictionary2.WordLookup
import app.suggestion.WordSuggestionManagerImpl
import dictionary.AutoDictionary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import lexicon.Dictionary
import lexicon.UserDictionary
import logging.AppLogger
import prediction.Predictor

class DictionariesAggregator(
    private val context: Context,
) {
    private var job: Job? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val dictionaries = ArrayList<Dictionary>()
    private val userDictionaries = ArrayList<UserDictionary>()
    private val predictors = ArrayList<Predictor>()
    private val autoDictionaries = ArrayList<AutoDictionary>()

    private val transformers: ArrayList<WordLookup> = ArrayList()

    // maximum number of suggestions and distance passed to each predictor
    private val maxSuggestions = 3
    private val maxDistance = 1

    // enabled auto-correct
    private val autoCorrectEnabled = true

    // enables word learning and suggestions
    private val nextWordEnabled = true

    // enable learning of user words
    private val learningEnabled = true

    private val suggestionsEnabled = true

    private val mutex = Mutex()

    /**
     * Asks each lookup in order for a word keyed by the layout name, skipping null entries. Each
     * non-null hit goes to the callback as the whole char array (offset 0, full length) with the
     * fixed value 255 and null, so several lookups can report several words.
     */
    fun processWord(wordKeyCodesProvider: KeyboardLayoutSource, wordCallback: WordSuggestionManagerImpl.WordCallback) {
        val name: String = wordKeyCodesProvider.layoutName
        var value: String?
        for (i in transformers.indices) {
            val transformer: WordLookup? = transformers[i]
            if (transformer != null) {
                value = transformer.lookup(name)
                if (value != null) {
                    val chars = value.toCharArray()
                    wordCallback.onWord(chars, 0, value.length, 255, null)
                }
            }
        }
    }

    /**
     * Closes each source before clearing its list so no closed object stays in it; lookups are
     * only cleared, because nothing here closes them.
     */
    suspend fun closeDictionaries() {
        AppLogger.log("closeDictionaries")
        dictionaries.forEach { it.close() }
        dictionaries.clear()

        userDictionaries.forEach { it.close() }
        userDictionaries.clear()

        predictors.forEach { it.close() }
        predictors.clear()

        autoDictionaries.forEach { it.close() }
        autoDictionaries.clear()

        transformers.clear()
    }

    /**
     * Appends predictions from each predictor in turn and returns once count words have been
     * added. For example, with count=2 and a first predictor returning three words, two are added
     * and the next predictor is never queried. The counter is tested only after a decrement, so a
     * count of zero or less never stops early and every prediction is added.
     */
    fun addSuggestions(count: Int, currentWord: String, suggestionsHolder: ArrayList<String>) {
        if (nextWordEnabled) {
            var suggestionCount = count
            predictors.forEach { dict ->
                dict.predict(maxSuggestions, maxDistance, currentWord).forEach { word ->
                    suggestionsHolder.add(word)
                    // stop once the requested number of suggestions is collected
                    if (--suggestionCount == 0) {
                        return
                    }
                }
            }
        }
    }

    /**
     * Blank input is rejected at once. Otherwise the main dictionaries are tried before the user
     * dictionaries, and the first one that accepts the word ends the search; with no dictionaries
     * at all, every word is invalid.
     */
    fun isValidWord(word: String): Boolean {
        if (word.isNotBlank()) {
            if (dictionaries.isNotEmpty()) {
                dictionaries.forEach { dict ->
                    if (dict.isValidWord(word)) {
                        return true
                    }
                }
            }

            if (userDictionaries.isNotEmpty()) {
                userDictionaries.forEach { dict ->
                    if (dict.isValidWord(word)) {
                        return true
                    }
                }
            }
            return false
        } else {
            return false
        }
    }

    suspend fun addToUserDictionaries(word: String) {
        userDictionaries.forEach {
            it.addWord(word)
        }
    }

    /**
     * Only the first predictor learns. With no predictor, or with words that match ignoring case
     * ("The" and "the"), nothing is learned. Both words must also pass isValidWord.
     */
    fun tryToLearnNewNextWord(previousWord: String, newWord: String): Boolean {
        predictors.firstOrNull()?.let { dictionary ->
            if (previousWord.equals(newWord, ignoreCase = true)) {
                AppLogger.log("tryToLearnNewNextWord: previousWord=$previousWord newWord=$newWord words are equals")
                return false
            }

            val previousWordIsValid = isValidWord(previousWord)
            val newWordIsValid = isValidWord(newWord)
            if (previousWordIsValid && newWordIsValid) {
                AppLogger.log("tryToLearnNewNextWord: previousWord=$previousWord newWord=$newWord")
                dictionary.learnNextWord(previousWord, newWord)
                return true
            } else {
                AppLogger.log("tryToLearnNewNextWord: previousWord=$previousWord (valid=$previousWordIsValid) newWord=$newWord (valid=$newWordIsValid)")
                return false
            }
        }
        return false
    }

    /**
     * Gated by nextWordEnabled, not learningEnabled. A word that any dictionary already accepts is
     * skipped. Otherwise it goes to the first auto dictionary with the layout id, and the result
     * is that dictionary's answer, or false when there is none.
     */
    suspend fun tryToLearnNewWord(word: String, layoutId: Int): Boolean {
        if (!nextWordEnabled) {
            AppLogger.log("tryToLearnNewWord($word, $layoutId): disabled. isIncognitoMode=false nextWordEnabled=$nextWordEnabled")
            return false
        }

        if (isValidWord(word)) {
            AppLogger.log("tryToLearnNewWord($word, $layoutId): isValidWord=true. skip")
            return false
        }

        val added = (autoDictionaries.firstOrNull()?.addWord(word, layoutId) ?: false)
        AppLogger.log("tryToLearnNewWord($word, $layoutId): isValidWord=false autoDictionary.addWord=${added}")
        return added
    }


}
