package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.suggestion.view.AppliedSuggestionWord
import app.suggestion.view.SuggestionWordWrapper
import java.util.Locale

interface PredictiveEngine {

    suspend fun reset()

    /** Deletes the last typed character of the current word. */
    suspend fun setActive(isPredictiveAllowed: Boolean)

    /** Key presses in typing order; separators among them end the current word. */
    suspend fun addWords(words: ArrayList<KeyInput>)

    /** Map of plain characters to the current font's characters, applied to suggested words. */
    fun setOptions(keyMap: LinkedHashMap<String, String>)

    suspend fun setLocale(locale: Locale)

    /** Deletes the last word. */
    suspend fun updateState(isPredictiveAllowed: Boolean)

    /** The last auto-correction while it can still be undone, else null. */
    fun getSession(): AppliedSuggestionWord?

    fun getSuggestionList(): StateFlow<List<Suggestion>>

    fun getAppliedSuggestionWords(): SharedFlow<AppliedSuggestionWord>

    /** Undoes the last auto-correction. */
    suspend fun onInput(correctedWord: SuggestionWordWrapper)

    suspend fun onPickSuggestion(suggestionWord: SuggestionWordWrapper)

    /** The cursor moved into the word of the editor: it becomes the current word. */
    suspend fun correct(word: String, cursor: Int, isPredictiveAllowed: Boolean)

    suspend fun onMoveCursorInCurrentWord(
        cursorPosition: Int,
        wordStart: Int,
        wordEnd: Int,
        isPredictiveAllowed: Boolean
    ): Boolean

    /** A separator was typed; returns whether an auto-correction was applied. */
    suspend fun fetchSuggestions(separatorAsChar: Int, isPredictiveAllowed: Boolean): Boolean

    suspend fun learnWord(reason: String)

    fun setThirdPartySuggestion(suggestions: List<CharSequence>)

    fun close()

    /** One pressed key: its code, the codes of the keys nearest to it, and the input state. */
    class KeyInput(
        val codes: IntArray,
        val code: Int,
        val isPredictiveAllowed: Boolean,
        val isShifted: Boolean
    )
}
