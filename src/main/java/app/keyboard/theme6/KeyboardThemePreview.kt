/*
 * Sealed subtype of theme items that adds a selection flag.
 */
package app.keyboard.theme6

sealed interface KeyboardThemePreview : KeyboardThemeItem {

    val isSelected: Boolean
}
