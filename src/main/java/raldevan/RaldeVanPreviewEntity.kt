/*
 * Describes one preview with its image paths, optional color and name, and category held as a
 * String.
 */
package raldevan

data class RaldeVanPreviewEntity(
    val id: String,
    val category: String,
    val imageName: String,
    val imagePath: String,
    val imageFullPath: String,
    val previewColor: String?,
    val name: String?,
    val position: Int,
) {
    companion object
}
