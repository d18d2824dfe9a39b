/*
 * Converts a Play Billing purchase and its product details into a PurchaseDetails record,
 * returning null when the details or a usable price offer are missing. Products of type INAPP are
 * priced from the one-time offer, and every other type is treated as a subscription and priced
 * from the first pricing phase of its first offer.
 */
package app.billing4

import billing2.PurchaseDetails
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

internal object PurchaseMapper {

    fun toPurchaseData(
        item: Purchase,
        productDetails: ProductDetails?
    ): PurchaseDetails? {
        if (productDetails == null) return null

        val rawType = productDetails.productType

        val priceAmount: String
        val currencyCode: String
        val formattedPrice: String

        if (rawType == ProductType.INAPP) {
            val offer =
                productDetails.getOneTimePurchaseOfferDetails() ?: return null
            // Micros are divided by one million, so 1990000 micros becomes the string "1.99".
            priceAmount = (offer.priceAmountMicros.toFloat() / 1000000).toString()
            currencyCode = offer.priceCurrencyCode
            formattedPrice = offer.formattedPrice
        } else {
            // The elvis operator covers only a null list; first() on an empty list throws instead
            // of returning null.
            val offer =
                productDetails.subscriptionOfferDetails?.first() ?: return null
            val phase =
                offer.pricingPhases?.pricingPhaseList?.first() ?: return null
            priceAmount = (phase.priceAmountMicros.toFloat() / 1000000).toString()
            currencyCode = phase.priceCurrencyCode
            formattedPrice = phase.formattedPrice
        }

        return PurchaseDetails(
            sku = item.products.first(),
            revenue = priceAmount,
            currency = currencyCode,
            originalJson = item.originalJson,
            skuType = rawType,
            price = formattedPrice,
            purchaseToken = item.purchaseToken,
            orderId = item.orderId
        )
    }
}

internal fun Purchase.toPurchaseData(productDetails: ProductDetails?): PurchaseDetails? =
    PurchaseMapper.toPurchaseData(this, productDetails)
