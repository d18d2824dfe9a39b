/*
 * Rewarded-ad screen that reports its outcome instead of unlocking content itself: unlocking posts
 * a SuccessEvent and an ad error posts an ErrorEvent carrying the error, both through
 * RewardedWithResultViewModel, whose LiveData observeState hands to PurchaseResultObserver. When
 * the rewarded result arrives the fragment navigates up. While its view exists it applies the
 * ViewUtils window settings, reapplies them whenever the window regains focus, and restores them
 * when the view is destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.rewarded_with_result

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.ads.RewardedAdError
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.observeWindowFocusChange
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.model.AdModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.base_rewarded.BaseRewardedFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RewardedWithResultFragment : BaseRewardedFragment() {

    private val viewModel: RewardedWithResultViewModel by lazy {
        getViewModel()
    }

    override fun onRewardedResult(adModel: AdModel?) {
        // The adModel is not inspected, so any result, including null, just leaves this
        // destination.
        findNavController().navigateUp()
    }

    override fun observeState() {
        super.observeState()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.resultLiveData.observe(viewLifecycleOwner, PurchaseResultObserver(this))
    }

    override fun onRewardedAdError(typeErrorRewardedAd: RewardedAdError) {
        viewModel.sendResult(RewardedWithResultEvent.ErrorEvent(typeErrorRewardedAd))
    }

    override fun unlockContent() {
        viewModel.sendResult(RewardedWithResultEvent.SuccessEvent)
    }

    override fun getUnlockButtonText(): Int =
        R.string.ads_rewarded_banner_button_single_unlock

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyWindowSettings(this)

        // Reapply the window settings whenever the window regains focus
        this.observeWindowFocusChange {
            if (it) {
                ViewUtils.applyWindowSettings(this)
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView(), undoing the settings applied in onViewCreated and on
        // focus regain.
        ViewUtils.restoreWindowSettings(this)
        super.onDestroyView()
    }

    companion object
}
