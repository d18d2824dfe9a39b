package app.loader

import billing2.PremiumProduct
import store.StoreTarget
import t10.c_2

/**
 * Loads placement content from the network or cache, and stores a product to a target.
 */
interface ContentSource2 {

    fun loadFromNetwork(
        placementId: String,
        continuation: c_2,
        product: PremiumProduct
    ): Any?
    fun loadFromCache(
        placementId: String,
        continuation: c_2,
        product: PremiumProduct
    ): Any?
    fun store(
        product: PremiumProduct,
        target: StoreTarget
    ): Any?
}
