/*
 * Runs the story-effect reward step after the rewarded ad flow that BaseRewardedFragment drives.
 * When asked for the reward, it passes the effect id from the navigation arguments to the view
 * model. The view model's boolean answer goes to a PurchaseResultObserver tied to this fragment's
 * view lifecycle.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.story_effect

import androidx.navigation.fragment.navArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.ads.RewardedAdError
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.base_rewarded.BaseRewardedFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoryEffectRewardedScreenFragment : BaseRewardedFragment() {

    private val viewModel: StoryEffectRewardedScreenViewModel by viewModel()
    private val navArgs by navArgs<StoryEffectArgs>()

    override fun observeViewModel() {
        // The super call keeps the base class's own observers registered alongside this one.
        super.observeViewModel()
        viewModel.rewardGranted.observe(
            viewLifecycleOwner,
            PurchaseResultObserver(this)
        )
    }

    override fun requestReward() {
        val idStoryEffect = navArgs.idStoryEffect
        viewModel.rewardStoryEffect(idStoryEffect)
    }

    /**
     * Ad errors are ignored here, so an error sends no value to rewardGranted.
     */
    override fun onRewardedAdError(typeErrorRewardedAd: RewardedAdError) {}

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
