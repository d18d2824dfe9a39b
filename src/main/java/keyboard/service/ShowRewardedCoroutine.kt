/*
 * Handles a request for a rewarded ad, checking in order. No network shows a toast. A Clicked or
 * Displayed ad is either deferred or explained as unavailable, depending on the availability
 * toggle. A Loaded and ready ad is shown, and anything else is deferred.
 */
package keyboard.service

import android.widget.Toast
import ads.events.AdEvent
import ads.events.ToggleState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import logging.AppLogger
import ui.focus.isConnected

class ShowRewardedCoroutine(private val service: KeyboardServiceImpl) {

    fun run() {
        // Toasts use hostService as context, while getString resolves on the service.
        val context = service.hostService

        with(service) {

            when {

                // This is checked first, so offline requests never reach the ad state checks.
                !context.isConnected() -> {
                    Toast.makeText(
                        context,
                        R.string.toast_no_internet_no_ads,
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                }

                // Each condition rereads the state flows, so a value can change between reads.
                getDictionaryManager().rewardedAdUnit().state.value == AdEvent.Clicked ||
                        getDictionaryManager().rewardedAdUnit().state.value == AdEvent.Displayed -> {

                    AppLogger.info("[AdsFlow] processUnexpectedRewardedAdStates")

                    when (val state = getDictionaryManager().rewardedAvailability().state.value) {
                        is ToggleState.Enabled -> {
                            deferRewarded()
                        }

                        is ToggleState.Disabled -> {
                            // The toast text embeds state.value of the disabled toggle.
                            val alternativeMessageInstance =
                                getString(
                                        R.string.toast_watch_video_unavailable,
                                        state.value.toString()
                                    )

                            Toast.makeText(
                                context,
                            alternativeMessageInstance,
                                android.widget.Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }

                // Both the Loaded state and isRewardedReady must hold; a Loaded but unready ad
                // falls through to the final deferral.
                getDictionaryManager().rewardedAdUnit().state.value == AdEvent.Loaded &&
                        getDictionaryManager().isRewardedReady() -> {
                    imeService
                        .getInputHandler()
                        .showAd(this)
                }

                else -> deferRewarded()
            }
        }
    }

}
