/*
 * Renders the preview dialog from the view model's UI state while the dialog's view is at least
 * started. It toggles the loading and delete controls, loads the preview image with Glide, and
 * picks from the purchase status which action buttons show. Each emission rewrites these views, so
 * the screen follows the latest state.
 */
package app.keyboard.detail

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog
import app.ui.extensions.withCrossFadeTransition
import kotlinx.coroutines.CoroutineScope
import theme.preview.PurchaseStatus

class CollectUiStateCoroutine(val dialog: KeyboardDetailsPreviewBottomSheetDialog) :
    suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        dialog.viewModel.uiState.flowWithLifecycle(dialog.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { uiState ->
            with(dialog.binding) {
                val imageUrl = uiState.imageUrl
                val purchaseStatus = uiState.purchaseStatus
                progress.isVisible = uiState.isLoadingAd
                deleteButton.isVisible = uiState.canBeDeleted
                // The signature is keyed on the URL string. The same placeholder drawable is shown
                // while loading and on failure, and corners are rounded by the radius_8 dimension
                // converted to pixels.
                Glide.with(root.context)
                    .load(imageUrl)
                    .signature(ObjectKey(imageUrl))
                    .withCrossFadeTransition()
                    .placeholder(R.drawable.background_image_placeholder_8)
                    .error(R.drawable.background_image_placeholder_8)
                    .transform(RoundedCorners(dialog.resources.getDimensionPixelSize(R.dimen.radius_8)))
                    .into(ivPreview)
                // A locked theme shows the watch-ads button and the coin price, each with its text
                // taken from the status, and hides install. It then returns early, so the when
                // below never handles Not.
                if (purchaseStatus is PurchaseStatus.Not) {
                    tvInstall.isVisible = false
                    tvWatchAds.isVisible = true
                    tvWatchAds.text = purchaseStatus.watchAdsButtonTitle
                    clCoins.isVisible = true
                    tvCoinsText.text = purchaseStatus.coinPrice
                    return@collect
                }
                // Only Success and Unknown reach this point, so the empty Not branch does nothing.
                when (purchaseStatus) {
                    // An owned theme offers install and hides both ways to unlock it.
                    PurchaseStatus.Success -> {
                        tvInstall.isVisible = true
                        clCoins.isVisible = false
                        tvWatchAds.isVisible = false
                    }

                    // Unknown hides all three action controls, so none is offered.
                    PurchaseStatus.Unknown -> {
                        tvInstall.isVisible = false
                        clCoins.isVisible = false
                        tvWatchAds.isVisible = false
                    }

                    is PurchaseStatus.Not -> {}
                }
            }
        }
    }
}
