/*
 * Turns the outcome of a rewarded ad for a theme into a ThemesRewardedResult and sends it back to
 * the previous screen. Errors from the base class, and the reward step chosen by the base
 * rewardGranted flag, both call sendResult on the view model. The view model emits the result on a
 * shared flow. This fragment collects that flow, stores the result in the previous back stack
 * entry's saved state and closes itself.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.themes

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.ads.RewardedAdError
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.model.AdModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.base_rewarded.BaseRewardedFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.flowCollector
import org.koin.androidx.viewmodel.ext.android.viewModel

class ThemesRewardedScreenFragment : BaseRewardedFragment() {

    private val viewModel: ThemesRewardedScreenViewModel by viewModel()

    private val navArgs by navArgs<ThemesRewardedScreenArgs>()

    /**
     * When the ad is dismissed, the screen just closes and stores no result.
     */
    override fun onAdDismissed(adModel: AdModel) {
        findNavController().popBackStack()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        flowCollector(viewModel.resultFlow) { result ->
            with(findNavController()) {
                // The caller reads the result from its own saved state under KEY_RESULT. If there
                // is no previous entry, the safe calls skip the write but the screen still pops.
                previousBackStackEntry?.savedStateHandle?.set(KEY_RESULT, result)
                popBackStack()
            }
        }
    }

    override fun onRewardedAdError(typeErrorRewardedAd: RewardedAdError) {
        viewModel.sendResult(ThemesRewardedResult.Error(typeErrorRewardedAd))
    }

    /**
     * The base class's rewardGranted flag chooses the result; both Granted and NotGranted carry
     * the themeId from the navigation arguments.
     */
    override fun requestReward() {
        if (rewardGranted) {
            viewModel.sendResult(ThemesRewardedResult.Granted(navArgs.themeId))
        } else {
            viewModel.sendResult(ThemesRewardedResult.NotGranted(navArgs.themeId))
        }
    }

    companion object {
        /**
         * This key is public so the receiving screen can read the same saved-state entry.
         */
        const val KEY_RESULT = "KEY_RESULT"
    }
}
