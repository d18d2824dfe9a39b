/*
 * Immutable data for one keyboard theme preview; every field has an empty, false, zero or Unknown
 * default.
 */
package theme.preview

data class KeyboardThemePreviewUi(
    val previewId: String = "",
    val categoryId: String = "",
    val imageUrl: String = "",
    val purchaseStatus: PurchaseStatus = PurchaseStatus.Unknown,
    val canBeDeleted: Boolean = false,
    val isContentUnlocked: Boolean = false,
    val isLoadingAd: Boolean = false,
    val rewardedWatched: Int = 0
)
