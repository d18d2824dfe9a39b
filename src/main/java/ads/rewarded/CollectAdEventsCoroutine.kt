/*
 * Collects the rewarded ad screen's view-model events, showing the ad on AdLoadedEvent and
 * finishing the activity's whole task on FinishEvent; collectLatest cancels an unfinished handler
 * when a newer event arrives.
 */
package ads.rewarded

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.ads.RewardedAdActivity
import kotlinx.coroutines.flow.collectLatest
import logging.AppLogger

suspend fun collectAdEvents(activity: RewardedAdActivity) {
        activity.viewModel.value.eventFlow.collectLatest { event ->
            AppLogger.i("[AdsFlow] adEventFlow collect $event")
            when (event) {
                is AdEvent.AdLoadedEvent -> activity.viewModel.value.showAdCoroutine(activity)
                AdEvent.FinishEvent -> activity.finishAffinity()
            }
        }
}
