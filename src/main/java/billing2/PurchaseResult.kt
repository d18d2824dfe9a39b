package billing2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.PurchaseException

/**
 * Result of buying a product.
 */
public sealed class PurchaseResult {
	
	/**
	 * Purchase cancelled
	 */
	public data class Cancelled(val productId: String) : PurchaseResult()
	
	/**
	 * Purchase completed successfully.
	 */
	public data class Success(val product: PurchaseDetails) : PurchaseResult()
	
	/**
	 * Purchase failed with an error.
	 */
	public data class Failure(val productId: String, val exception: PurchaseException) : PurchaseResult()
}
