/*
 * Closed set of purchase states; only Not carries display text strings.
 */
package theme.preview

sealed interface PurchaseStatus {
    data object Unknown : PurchaseStatus
    data object Success : PurchaseStatus
    data class Not(val watchAdsButtonTitle: String, val coinPrice: String) : PurchaseStatus
}
