/*
 * Pack record within a category; the name, preview URL and preview color may be null.
 */
package app.oblenex

data class ObleNexEntity(
    val id: String,
    val packId: String,
    val categoryId: String,
    val name: String?,
    val previewUrl: String?,
    val previewColor: String?,
    val order: Int
) {
    companion object
}
