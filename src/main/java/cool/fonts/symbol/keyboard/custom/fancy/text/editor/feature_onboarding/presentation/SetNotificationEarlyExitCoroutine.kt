/*
 * Logs the early-exit setup, waits 300 ms, then asks for a notification channel only if the
 * early-quit notification has not been shown.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.AppLogger

class SetNotificationEarlyExitCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: OnboardingViewModel
) {

    suspend fun invokeSuspend() {
        AppLogger.log("[Onboarding] Setup notification early exit")

        // delay suspends without blocking, and if the scope is cancelled during it, no event is
        // sent.
        delay(300L)

        // Only prepare the channel when the early-quit notification has not been shown yet
        if (viewModel.getIsEarlyQuitNotificationShown() != true) {
            // Because the check is != true, a null result also sends the event.
            with(viewModel) {
                scope.sendEvent(OnboardingViewModel.OnboardingEvent.PrepareNotificationChannel)
            }
        }
    }
}
