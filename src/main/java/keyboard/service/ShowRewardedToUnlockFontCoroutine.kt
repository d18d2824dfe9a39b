/*
 * Unlocks a rewarded font: an APP target shows the banner directly, while an IME target logs the
 * ad state and runs the rewarded-ad flow on the main dispatcher.
 */
package keyboard.service

import app.ads3.EditorTarget
import app.lifecycle.support.RewardedFontItem
import kotlinx.coroutines.withContext
import logging.AppLogger

class ShowRewardedToUnlockFontCoroutine(
    private val service: KeyboardServiceImpl,
    private val banner: RewardedFontItem
) {

    suspend fun run() {

        when (service.editorTargetLazy.value.fetchContent()) {

            EditorTarget.APP -> service.showBanner(
                service = service,
                banner = banner
            )

            EditorTarget.IME -> {
                AppLogger.info("[AdsFlow] try showRewarded (rewardedAdUnitState=${service.getDictionaryManager().rewardedAdUnit().state.value})")

                // The rewarded flow shows toasts and ad UI, so it runs on main.
                withContext(service.imeService.dispatcherProvider().main()) {
                    ShowRewardedCoroutine(service)
                        .run()
                }
            }
        }

    }
}
