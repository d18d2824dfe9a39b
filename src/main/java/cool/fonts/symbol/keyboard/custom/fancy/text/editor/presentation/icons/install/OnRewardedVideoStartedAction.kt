/*
 * Runs when the rewarded ad is displayed. It logs that watching started for the app-icons
 * placement and clears the progress flag that the unlock click set.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import app.analytics.events5.RewardedVideoStartWatchingEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import kotlinx.coroutines.flow.update

internal class OnRewardedVideoStartedAction(private val viewModel: ObleNexSetupViewModel) {

    suspend operator fun invoke() {
        viewModel.analyticInteractor.logEvent(RewardedVideoStartWatchingEvent("1", AppPlacementValue.APP_ICONS.sourceName, null))

        viewModel.state.update {
            it.copy(hasProgress = false)
        }
    }

}
