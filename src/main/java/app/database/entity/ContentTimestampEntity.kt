/*
 * Pairs a content id with a Long timestamp as a plain value holder.
 */
package app.database.entity

data class ContentTimestampEntity(
    val contentId: String,
    val timestamp: Long
) {
    companion object
}
