/*
 * Sealed root for theme list items, each carrying a ContentId.
 */
package app.keyboard.theme6

sealed interface KeyboardThemeItem {
    val keyboardId: ContentId
}
