/*
 * Keeps per-item rewarded-watch counts through the WatchRewardedDao that typingHandler provides,
 * and exposes reading, seeding and incrementing as ImeDataSource operations. Each count is keyed
 * by item key and category.
 */
package app.store2

import app.database.dao.WatchRewardedDao
import app.database.entity.WatchRewardedCounterEntity
import app.di2.AppComponents
import input.method.ImeDataSource

class WatchRewardedCounterDataSource(
    databaseManager: AppComponents
) : ImeDataSource {
    private val dao: WatchRewardedDao = databaseManager.typingHandler

    override suspend fun fetchPreview(
        itemKey: String,
        category: String
    ): Any? {
        return dao.getWatchedCount(itemKey, category)
    }

    override suspend fun saveConfig(
        category: String
    ): Any {
        // Always inserts a row with the fixed id "unicode_fonts" and zero watches under the given
        // category, and returns whatever the insert returns.
        val insertItem = WatchRewardedCounterEntity(
            id = "unicode_fonts",
            itemType = category,
            watched = 0
        )
        return dao.insertCounter(insertItem)
    }

    // Increments the stored watch count and returns the new value.
    override suspend fun deleteAsset(
        itemKey: String,
        category: String
    ): Any {
        // A missing row counts as zero, so the first call stores 1, and a stored 2 becomes 3.
        val count = (dao.getWatchedCount(itemKey, category) ?: 0) + 1
        dao.insertCounter(
            WatchRewardedCounterEntity(
                id = itemKey,
                itemType = category,
                watched = count
            )
        )
        return count
    }

}
