/*
 * Preview item for a concrete theme; keyboardId is narrowed to RealContentId, and it adds URL,
 * optional color, signature and source.
 */
package app.keyboard.theme6

data class RealKeyboardThemePreviewUi(
    override val keyboardId: RealContentId,
    override val isSelected: Boolean,
    val realPreviewUrl: String,
    val previewColor: String?,
    val type: PreviewSource,
    val signature: String
) : KeyboardThemePreview {

    sealed interface PreviewSource {
        data object Preview : PreviewSource
        data object User : PreviewSource
    }

}
