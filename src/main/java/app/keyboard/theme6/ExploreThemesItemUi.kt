/*
 * Singleton theme item whose keyboardId getter always returns the ExploreThemesId object.
 */
package app.keyboard.theme6

data object ExploreThemesItemUi : KeyboardThemeItem {
    val KEYBOARD_ID = ExploreThemesId
    override val keyboardId: ContentId
        get() = KEYBOARD_ID
}
