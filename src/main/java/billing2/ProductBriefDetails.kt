package billing2

/**
 * Short details for product available for purchase.
 *
 * @property [productId] Id of product.
 * @property [revenue] Revenue of product.
 * @property [currency] Currency of product.
 * @property [hasTrial] `true` if product has a trial, otherwise `false`.
 */
public data class ProductBriefDetails(
	val productId: String,
	val revenue: String,
	val currency: String,
	val hasTrial: Boolean,
)
