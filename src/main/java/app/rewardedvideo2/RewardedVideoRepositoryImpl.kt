/*
 * Implements Exchanger over ContentSource2. incrementWatchedCount delegates to loadFromCache and
 * getWatchedCount to loadFromNetwork, each passing its name and product as contentName and
 * contentType.
 */
package app.rewardedvideo2

import app.loader.ContentSource2
import app.state.Exchanger
import billing2.PremiumProduct

internal class RewardedVideoRepositoryImpl(
    private val repository: ContentSource2
) : Exchanger {
    override suspend fun incrementWatchedCount(resourceName: String, product: PremiumProduct): Int {
        return repository.loadFromCache(
            contentName = resourceName,
            contentType = product
        )
    }

    override suspend fun getWatchedCount(contentName: String, type: PremiumProduct): Int {
        return repository.loadFromNetwork(
            contentType = type,
            contentName = contentName
        )
    }
}
