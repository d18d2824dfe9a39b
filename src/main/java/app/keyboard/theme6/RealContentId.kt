/*
 * Data-class ContentId whose equality comes from its preview and category strings.
 */
package app.keyboard.theme6

data class RealContentId(
    override val previewId: String,
    override val categoryId: String
) : ContentId
