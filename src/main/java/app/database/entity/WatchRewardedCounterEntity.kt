/*
 * Holds a watched count as an Int for an id and its item type.
 */
package app.database.entity

data class WatchRewardedCounterEntity(
    val id: String,
    val itemType: String,
    val watched: Int
) {
    companion object
}
