package app.rewardedvideo2

import app.loader.ContentSource2
import app.state.Exchanger
import billing2.PremiumProduct

internal class RewardedVideoRepositoryImpl(
    private val repository: ContentSource2
) : Exchanger {
    /**
     * Named arguments keep contentName and contentType matched, even though the two methods pass
     * them in different orders.
     */
    override suspend fun loadFromCache(resourceName: String, product: PremiumProduct) {
        repository.loadFromCache(
            contentName = resourceName,
            contentType = product
        )
    }

    override suspend fun loadFromNetwork(contentName: String, type: PremiumProduct): Int {
        return repository.loadFromNetwork(
            contentType = type,
            contentName = contentName
        )
    }
}
