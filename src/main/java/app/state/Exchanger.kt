package app.state

import billing2.PremiumProduct

/**
 * Both methods suspend and take a string key and a PremiumProduct; they return the item's watched
 * rewarded-video count (incrementWatchedCount returns the count after adding one).
 */
interface Exchanger {
    suspend fun incrementWatchedCount(key: String, source: PremiumProduct): Int
    suspend fun getWatchedCount(key: String, source: PremiumProduct): Int
}
