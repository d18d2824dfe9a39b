package billing2

/**
 * Purchase from history.
 */

data class PurchaseHistoryItem(
	val id : Long,
	val productId : String,
	val purchaseToken : String,
	val originalJson : String,
	val developerPayload : String?,
 )
