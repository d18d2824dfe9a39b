/*
 * Reads and writes per-product counters through the IME data source, keying each call by an id and
 * the product's name.
 */
package app.data.source

import app.loader.ContentSource2
import billing2.PremiumProduct
import input.method.ImeDataSource

class FontRepositoryImpl(
    val dbDataSource: ImeDataSource,
) : ContentSource2 {
    override suspend fun loadFromNetwork(
        id: String,
        product: PremiumProduct,
    ): Int {
        // No stored counter yet reads as zero watched.
        return dbDataSource.fetchPreview(id, product.name) as Int? ?: 0
    }

    override suspend fun loadFromCache(
        id: String,
        product: PremiumProduct,
    ): Int {
        // Expects a non-null Int here; unlike the network load, there is no zero fallback.
        return dbDataSource.deleteAsset(id, product.name) as Int
    }

    override suspend fun store(product: PremiumProduct): Any? {
        return dbDataSource.saveConfig(product.name)
    }
}
