/*
 * Models whether a keyboard theme preview should open, and for which theme id.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

sealed interface ThemePreviewState {

    data object Empty : ThemePreviewState

    data class OpenKeyboardThemePreview(val themeId: String) : ThemePreviewState
}
