/*
 * Pack entry with category id, optional preview and name, and order.
 */
package app.iconmodel

data class ObleNex(
    val id: String,
    val categoryId: String,
    val previewUrl: String?,
    val previewColor: String?,
    val name: String?,
    val order: Int,
)
