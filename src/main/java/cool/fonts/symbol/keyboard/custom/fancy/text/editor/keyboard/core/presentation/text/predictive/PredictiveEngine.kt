package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive

import state.EngineState
import state.SettingsState
import app.suggestion.view.AppliedSuggestionWord
import app.suggestion.view.SuggestionWordWrapper
import java.util.Locale

interface PredictiveEngine {

    suspend fun reset()

    suspend fun setActive(active: Boolean)

    suspend fun addWords(words: ArrayList<String>)

    /**
     * Takes words mapped to Int values; LinkedHashMap keeps insertion order, unlike addWords,
     * which takes a plain list.
     */
    fun setWords(words: LinkedHashMap<String, Int>)

    fun setOptions(options: List<String>)

    suspend fun setLocale(locale: Locale)

    suspend fun updateState(active: Boolean)

    fun getSettings(): SettingsState

    fun getState(): EngineState

    fun getSession(): AppliedSuggestionWord?

    suspend fun onInput(input: SuggestionWordWrapper)

    suspend fun handleInput(input: SuggestionWordWrapper)

    /**
     * Each fetch returns only its own Suggestion subtype, so callers can tell next-word, corrected
     * and typed results apart without a type check.
     */
    suspend fun getNextWords(
        previousWord: String,
        count: Int,
        isRequired: Boolean
    ): List<Suggestion.Next>

    suspend fun fetchCorrections(
        keyCode: Int,
        x: Int,
        y: Int,
        isRequired: Boolean
    ): List<Suggestion.Corrected>

    suspend fun fetchSuggestions(count: Int, isRequired: Boolean): List<Suggestion.Typed>

    suspend fun learnWord(word: String)

    fun close()

    /** A pressed key together with the key codes lying next to it. */
    class NearbyKeys(
        val nearestKeyCodes: IntArray,
        val keyCode: Int,
        val isUpperCase: Boolean,
        val isSmartMode: Boolean
    )
}
