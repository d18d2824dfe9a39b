/*
 * Rewarded-ad screen for keyboard content that, when unlocking, reads the "name_content" argument
 * and launches RewardUnlockCoroutine with that name and the view model on the view model's scope,
 * using the Default dispatcher. The outcome comes back through the view model's unlockResult
 * LiveData, which observeState hands to PurchaseResultObserver. Closing the screen finishes the
 * whole task affinity, not just this activity.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.keyboard

import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.ads.RewardedAdError
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.base_rewarded.BaseRewardedFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class KeyboardRewardedScreenFragment : BaseRewardedFragment() {
    /**
     * Created lazily through Koin on first use.
     */
    private val viewModel: KeyboardRewardedScreenViewModel by lazy {
        getViewModel()
    }

    override fun finishActivity() {
        activity?.finishAffinity()
    }

    override fun observeState() {
        super.observeState()
        viewModel.unlockResult.observe(viewLifecycleOwner, PurchaseResultObserver(this))
    }

    override fun unlockContent() {
        // If the argument is absent, nothing is launched and unlockResult never receives a value.
        requireArguments().getString("name_content")?.let {
            viewModel.viewModelScope.launch(
                Dispatchers.Default,
                block = RewardUnlockCoroutine(
                    viewModel, it
                )
            )
        }
    }

    override fun getUnlockButtonText(): Int = R.string.ads_rewarded_banner_button_unlock

    override fun onRewardedAdError(typeErrorRewardedAd: RewardedAdError) {
        // Ad errors are ignored on this screen
    }

    companion object
}
