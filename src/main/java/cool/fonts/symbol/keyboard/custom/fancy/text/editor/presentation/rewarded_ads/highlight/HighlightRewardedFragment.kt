/*
 * Rewarded-ad screen that handles BaseRewardedFragment callbacks. It routes errors and show
 * requests as HighlightRewardedEvent values through its view model, whose result LiveData is
 * observed with PurchaseResultObserver. A finished ad only navigates up.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.highlight

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.ads.RewardedAdError
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.model.AdModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.base_rewarded.BaseRewardedFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class HighlightRewardedFragment : BaseRewardedFragment() {
    private val viewModel: HighlightRewardedViewModel by viewModel()
    private val navArgs: HighlightRewardedFragmentArgs by navArgs()

    override fun onAdFinished(adModel: AdModel) {
        NavHostFragment.findNavController(this@HighlightRewardedFragment).navigateUp()
    }

    override fun observeResult() {
        // Keeps the base observers and binds the result observer to viewLifecycleOwner, so the
        // observer stops when the view is destroyed.
        super.observeResult()
        viewModel.result.observe(viewLifecycleOwner, PurchaseResultObserver(this))
    }

    override fun onAdError(typeErrorRewardedAd: RewardedAdError) {
        viewModel.sendResult(HighlightRewardedEvent.ErrorEvent(typeErrorRewardedAd))
    }

    override fun onShowAd() {
        // Chooses between the ad event and the fallback event; both carry the source from the
        // navigation arguments.
        if (isAdAvailable) {
            viewModel.sendResult(HighlightRewardedEvent.ShowAdEvent(navArgs.source))
        } else {
            viewModel.sendResult(HighlightRewardedEvent.ShowAdFallbackEvent(navArgs.source))
        }
    }

    override fun getButtonTextRes(): Int = R.string.ads_rewarded_banner_button_single_unlock

    companion object
}
