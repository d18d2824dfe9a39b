/*
 * Models each entry of the suggestion list as one of four sealed kinds, so a when over them can be
 * exhaustive.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive

sealed class Suggestion {

    /**
     * Only Typed and Corrected override this; Next and Empty keep false.
     */
    open val isPreferred: Boolean = false

    abstract val word: String

    data class Next(override val word: String) : Suggestion()

    data class Typed(override val word: String, override val isPreferred: Boolean) : Suggestion()

    data class Corrected(override val word: String, override val isPreferred: Boolean) : Suggestion()

    data object Empty : Suggestion() {
        private const val emptyWord = ""
        override val word: String = emptyWord
    }
}
