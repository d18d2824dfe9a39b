package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup

import kotlinx.serialization.Serializable

/** The keys a long press on a key offers: the main one first, then the relevant ones. */
@Serializable
data class PopupSet<T>(
    val main: T? = null,
    val relevant: List<T> = emptyList(),
) {
    /** Every key of the popup, main first. */
    val keys: List<T> get() = listOfNotNull(main) + relevant
}
