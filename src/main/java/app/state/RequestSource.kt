package app.state

import billing2.PremiumProduct

/**
 * Purchased in-app items: premium users own every item; orderId defaults to the current time.
 */
interface RequestSource {
    suspend fun getPurchasesInfo(): List<Any>
    suspend fun isPurchased(itemId: String, inappType: PremiumProduct): Boolean
    suspend fun setInappItemPurchased(orderId: String = System.currentTimeMillis().toString(), itemId: String, inappType: PremiumProduct)
    suspend fun getInappIdsByTypeAndPrefix(prefix: String, inappType: PremiumProduct): List<String>
}
