package billing2

/**
 * Short details of purchase.
 *
 * @property [originalJson] Raw data of purchased product.
 * @property [skuType] Type of purchased product.
 * @property [price] Price of the purchased product.
 * @property [purchaseToken] Purchase token of the purchased product.
 * @property [orderId] OrderId of the purchased product.
 */
public data class PurchaseDetails(
	val sku : String,
	val revenue : String,
	val currency : String,
	val originalJson : String,
	val skuType : String,
	val price : String,
	val purchaseToken : String?,
	val orderId : String?,
)
