/*
 * Identifies a preview within a category by both ids.
 */
package app.content2

data class ContentId(
    val previewId: String,
    val categoryId: String
) {
    override fun toString(): String =
        "ContentId(previewId=${PreviewId(previewId)}, categoryId=${CategoryId(categoryId)})"
}
