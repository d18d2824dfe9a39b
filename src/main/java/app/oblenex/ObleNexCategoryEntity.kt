/*
 * Category record with an integer order; its empty companion is a target for extension functions.
 */
package app.oblenex

data class ObleNexCategoryEntity(
    val id: String,
    val nameKey: String,
    val order: Int
) {
    companion object
}
