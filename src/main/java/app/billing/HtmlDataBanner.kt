/*
 * Holds one product's price and duration fields as a ProductInfo, plus an optional ratedPrice.
 */
package app.billing

data class HtmlDataBanner(
    override val productId: String,
    override val duration: Int,
    override val durationType: String,
    override val price: String,
    val ratedPrice: String?,
    override val durationRate: Float?
) : ProductInfo
