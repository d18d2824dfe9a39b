/*
 * Keyboard list entry type that reports its category id. Because it is sealed, its implementations
 * live in this module.
 */
package keyboard.ui.model

sealed interface KeyboardItemUi {
    fun getCategoryId(): String
}
