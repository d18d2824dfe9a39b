package app.loader

import billing2.PremiumProduct

/**
 * Loads placement content from the network or cache, and stores a product.
 */
interface ContentSource2 {

    suspend fun loadFromNetwork(
        contentName: String,
        contentType: PremiumProduct
    ): Int
    suspend fun loadFromCache(
        contentName: String,
        contentType: PremiumProduct
    ): Int
    suspend fun store(
        contentType: PremiumProduct
    ): Any?
}
