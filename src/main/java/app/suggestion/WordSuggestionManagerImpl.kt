/*
 * Loads a per-language word-to-frequency map in the background and merges it with the user's words
 * from SharedPreferences. It then ranks candidates for the word being typed, by prefix or by a
 * key-aware edit distance. getSuggestionsFlow starts the load, and getSuggestions waits on that
 * job before reading. Next-word and learning counts live only in memory, while user words also go
 * to SharedPreferences. The mutable maps are guarded by synchronizing on the instance; words is
 * swapped whole and read through a volatile field.
 */
package app.suggestion

import android.content.Context
import java.util.Locale
import keyboard.composing.ComposingWord
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import org.json.JSONObject

/**
 * The word dictionary of the keyboard: the words of assets/ime/dict/simple_dict_<language>.json
 * (word -> frequency) plus the words the user taught it, kept in shared preferences per language.
 */
class WordSuggestionManagerImpl(private val context: Context) : WordSuggestionManager {

    /** Receives a matching word as chars[offset, offset + length) with its frequency. */
    fun interface WordCallback {
        fun onWord(word: CharArray, offset: Int, length: Int, frequency: Int, dictionary: Any?)
    }

    /**
     * SupervisorJob keeps one failed load from cancelling the scope for later loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var locale: Locale? = null
    /**
     * Starts as an already completed job, so getSuggestions can join before any load has begun.
     */
    private var loadJob: Job = CompletableDeferred(Unit)

    /**
     * Replaced whole and never mutated, so readers can take it without the lock.
     */
    @Volatile private var words: Map<String, Int> = emptyMap()
    private val userWords = HashMap<String, Int>()
    /**
     * Lowercased candidate words with their running counts, until they reach PROMOTION_THRESHOLD.
     */
    private val learningWords = HashMap<String, Int>()
    /**
     * Maps a lowercased previous word to counts of the words typed after it.
     */
    private val nextWords = HashMap<String, HashMap<String, Int>>()
    private var sentencePreviousWord: String? = null
    /**
     * -1 means no suggestion is highlighted; each getSuggestions call sets it.
     */
    private var highlightIndex = -1

    override fun getSuggestionsFlow(locale: Locale): Job = synchronized(this) {
        // Asking again for the current locale returns the running or finished job instead of
        // reloading.
        if (locale == this.locale) return loadJob
        this.locale = locale
        loadJob = scope.launch {
            val loaded = HashMap<String, Int>()
            runCatching {
                // Only the language is used, so en_US and en_GB read the same file.
                val text = context.assets.open("ime/dict/simple_dict_%s.json".format(locale.language))
                    .bufferedReader().use { it.readText() }
                val json = JSONObject(text)
                // Keys are lowercased with the locale, and a non-numeric value counts as frequency
                // 1; two keys that lowercase alike keep whichever comes last.
                json.keys().forEach { loaded[it.lowercase(locale)] = json.optInt(it, 1) }
            }.onFailure { AppLogger.e(it, "no dictionary for $locale") }
            // A stored value that is not an Int counts as 1.
            val user = prefs(locale).all.mapValues { (it.value as? Int) ?: 1 }
            // Published under the lock, so userWords is never half-filled while lookup copies it.
            synchronized(this@WordSuggestionManagerImpl) {
                words = loaded
                userWords.clear(); userWords.putAll(user)
            }
            AppLogger.d("dictionary $locale: ${loaded.size} words, ${user.size} user words")
        }
        loadJob
    }

    private fun prefs(locale: Locale) =
        context.getSharedPreferences("user_dictionary_${locale.language}", Context.MODE_PRIVATE)

    private fun isValidWord(word: String): Boolean {
        val key = word.lowercase(locale ?: Locale.ENGLISH)
        return words.containsKey(key) || synchronized(this) { userWords.containsKey(key) }
    }

    /** Calls back every known word within one edit (a near key counts as no edit) or starting with the typed word. */
    private fun lookup(typed: ComposingWord, callback: WordCallback) {
        // Works on a copy, so loading or learning can change the maps during the callbacks; for
        // the same word, the user's frequency replaces the dictionary's.
        val all = HashMap(words).apply { synchronized(this@WordSuggestionManagerImpl) { putAll(userWords) } }
        val lowerLocale = locale ?: Locale.ENGLISH
        // Each typed position keeps its positive key codes, lowercased; a letter matching any of
        // them counts as that key.
        val codes = typed.layoutBuffer.map { keyCodes -> keyCodes.filter { it > 0 }.map { Character.toLowerCase(it) } }
        val text = typed.getLayoutName().lowercase(lowerLocale)
        for ((word, frequency) in all) {
            // For example, typed "teh" with one code per key matches "the" at distance 1 through
            // the transposition step.
            if (word.startsWith(text) || distance(codes, word) <= 1) {
                callback.onWord(word.toCharArray(), 0, word.length, frequency, null)
            }
        }
    }

    // Damerau-Levenshtein distance where a letter among the key's codes costs nothing
    private fun distance(codes: List<List<Int>>, word: String): Int {
        val w = word.codePoints().toArray()
        // Row i is the first i typed positions and column j the first j letters of the word; the
        // edges hold pure insert and delete costs.
        val rows = Array(codes.size + 1) { IntArray(w.size + 1) }
        for (i in 0..codes.size) rows[i][0] = i
        for (j in 0..w.size) rows[0][j] = j
        for (i in 1..codes.size) for (j in 1..w.size) {
            val cost = if (w[j - 1] in codes[i - 1]) 0 else 1
            var d = minOf(rows[i - 1][j] + 1, rows[i][j - 1] + 1, rows[i - 1][j - 1] + cost)
            // This swaps two adjacent letters when each matches the other position's keys, at a
            // cost of 1.
            if (i > 1 && j > 1 && w[j - 1] in codes[i - 2] && w[j - 2] in codes[i - 1]) d = minOf(d, rows[i - 2][j - 2] + 1)
            rows[i][j] = d
        }
        return rows[codes.size][w.size]
    }

    override suspend fun getSuggestions(
        composingWord: ComposingWord,
        doNotAutoCaps: Boolean,
        composing: Boolean
    ): List<CharSequence> {
        // Waits for the current locale's load, or returns at once if no load has started.
        loadJob.join()
        val lowerLocale = locale ?: Locale.ENGLISH
        val typed = composingWord.getLayoutName()
        val typedLower = typed.lowercase(lowerLocale)
        val found = ArrayList<Pair<String, Int>>()
        lookup(composingWord) { chars, offset, length, frequency, _ ->
            val word = String(chars, offset, length)
            // The typed word itself is dropped here, because it is added back as element 0.
            if (word != typedLower) found.add(word to frequency)
        }
        // Same-length corrections first, then completions; more frequent first
        val candidates = found.sortedWith(compareBy<Pair<String, Int>> { it.first.length != typed.length }
            .thenByDescending { it.second }).take(MAX_SUGGESTIONS)
            .map {
                // composing wins over doNotAutoCaps; with neither, the lowercased dictionary form
                // is returned.
                when {
                    composing -> it.first.uppercase(lowerLocale)
                    doNotAutoCaps -> it.first.replaceFirstChar { c -> c.titlecase(lowerLocale) }
                    else -> it.first
                }
            }
        // 1 points at the top candidate, which sits at index 1 once the typed word is put first.
        highlightIndex = when {
            isValidWord(typed) -> 0
            candidates.isNotEmpty() && candidates[0].length == typed.length -> 1
            else -> -1
        }
        // The typed word keeps its original casing at index 0.
        return listOf<CharSequence>(typed) + candidates
    }

    /**
     * Returns the index that the last getSuggestions call chose.
     */
    override fun getSuggestionLimit(): Int = highlightIndex

    override suspend fun getNextSuggestions(lastTypedWord: String): List<CharSequence> = synchronized(this) {
        // Followers of the lowercased word, most frequent first; an unseen word gives an empty
        // list.
        nextWords[lastTypedWord.lowercase(locale ?: Locale.ENGLISH)].orEmpty()
            .entries.sortedByDescending { it.value }.map { it.key }
    }

    override suspend fun tryToLearnNewNextWord(oldWord: String?, newWord: String) = synchronized(this) {
        val lowerLocale = locale ?: Locale.ENGLISH
        // A blank or null oldWord falls back to the sentence's last word, so consecutive words
        // chain; a word after itself is not counted.
        val previous = (oldWord?.takeIf { it.isNotBlank() } ?: sentencePreviousWord)?.lowercase(lowerLocale)
        val next = newWord.lowercase(lowerLocale)
        if (previous != null && previous != next && next.isNotBlank()) {
            val counts = nextWords.getOrPut(previous) { HashMap() }
            counts[next] = (counts[next] ?: 0) + 1
        }
        // Updated even when nothing was counted, so the next word pairs with this one.
        sentencePreviousWord = next
    }

    override suspend fun resetNextWordSentence() = synchronized(this) { sentencePreviousWord = null }

    override suspend fun addWordToUserDictionary(word: String) {
        val current = locale ?: return
        val key = word.lowercase(current)
        // Each add raises the count by one and stores the new count.
        synchronized(this) { userWords[key] = (userWords[key] ?: 0) + 1 }
        prefs(current).edit().putInt(key, userWords[key] ?: 1).apply()
    }

    override suspend fun removeWordFromUserDictionary(word: String) {
        val current = locale ?: return
        val key = word.lowercase(current)
        synchronized(this) { userWords.remove(key) }
        // The key is removed from memory and from SharedPreferences.
        prefs(current).edit().remove(key).apply()
    }

    override suspend fun tryToLearnNewWord(word: String, source: WordSuggestionManager.WordSource): Boolean {
        // Rejects words outside 2..32 chars, words not starting with a letter, and words already
        // known.
        if (word.length !in 2..32 || !Character.isLetter(word.codePointAt(0)) || isValidWord(word)) return false
        val key = word.lowercase(locale ?: Locale.ENGLISH)
        return synchronized(this) {
            // For example, with a frequencyDelta of 2, the third call reaches 6 ≥ 5 and returns
            // true; this method does not add the word to userWords.
            val frequency = (learningWords[key] ?: 0) + source.frequencyDelta
            // Once a word reaches the threshold it is learned and leaves the learning list
            if (frequency >= PROMOTION_THRESHOLD) { learningWords.remove(key); true }
            else { learningWords[key] = frequency; false }
        }
    }

    /**
     * learningWords and nextWords are kept; locale becomes null, so the next getSuggestionsFlow
     * call reloads even for the same locale.
     */
    override fun close() {
        synchronized(this) {
            loadJob.cancel()
            locale = null
            words = emptyMap()
            userWords.clear()
            sentencePreviousWord = null
        }
    }

    private companion object {
        /**
         * The count at which a learning word is reported as learned.
         */
        const val PROMOTION_THRESHOLD = 5
        /**
         * The most candidates returned after the typed word, so at most five entries in all.
         */
        const val MAX_SUGGESTIONS = 4
    }
}
