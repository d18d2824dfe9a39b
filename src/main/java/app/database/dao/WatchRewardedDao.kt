package app.database.dao

import app.database.entity.WatchRewardedCounterEntity

/** How often a rewarded ad was watched for an item (`watch_rewarded_counter`). */
interface WatchRewardedDao {

    suspend fun insertCounter(entity: WatchRewardedCounterEntity)

    /** Null when nothing was counted yet for this item. */
    suspend fun getWatchedCount(id: String, itemType: String): Int?
}
