package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup

import app.keyboard.hint.KeyHintConfig
import app.keyboard.popup.PrioritizedList
import kotlinx.serialization.Serializable

/** The keys a long press on a key offers: the main one first, then the relevant ones. */
@Serializable
data class PopupSet<T>(
    val main: T? = null,
    val relevant: List<T> = emptyList(),
) {
    /** Every key of the popup, main first. */
    val keys: List<T> get() = listOfNotNull(main) + relevant

    /** Every key of the popup, built when first read. */
    val lazyPopups: Lazy<List<T>> get() = lazyOf(keys)

    /** The popup as the key shows it: the main key first among the prioritized ones, the others after. */
    fun popupsFor(config: KeyHintConfig): PrioritizedList<T> =
        PrioritizedList(main, listOfNotNull(main), relevant)
}
