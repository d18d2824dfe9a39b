/*
 * Preview item for the default theme; its keyboardId defaults to DefaultContentId.
 */
package app.keyboard.theme6

data class DefaultKeyboardThemePreviewUi(
    override val keyboardId: ContentId = DefaultContentId,
    override val isSelected: Boolean
) : KeyboardThemePreview {
}
