/*
 * One preview: its ids, thumbnail and full image, optional color and name.
 */
package app.content2

data class Preview(
    val id: ContentId,
    val image: Image2,
    val imageFull: Image2,
    val previewColor: String?,
    val name: String?,
)
