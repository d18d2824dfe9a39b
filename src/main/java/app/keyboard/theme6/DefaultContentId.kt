/*
 * Singleton ContentId for the default keyboard theme; its preview and category ids share one
 * constant value.
 */
package app.keyboard.theme6

data object DefaultContentId : ContentId {
    const val PREVIEW_ID = "DEFAULT_KEYBOARD_THEME"
    const val CATEGORY_ID = "DEFAULT_KEYBOARD_THEME"

    override val previewId: String
        get() = PREVIEW_ID

    override val categoryId: String
        get() = CATEGORY_ID
}
