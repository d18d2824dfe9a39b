/*
 * Waits 300 ms, then asks the UI to prepare a notification channel only if appPreferenceStorage
 * reports that the early-quit notification has not been shown yet.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixViewModel.GarmeLixEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.AppLogger

internal suspend fun GarmeLixViewModel.setNotificationEarlyExit(scope: CoroutineScope) {
    AppLogger.log("[GarmeLix] Setup notification early exit")

    delay(timeMillis = 300L)
    val pendingDownloads = appPreferenceStorage.isEarlyQuitNotificationShown()
    if (!pendingDownloads) {
        sendEvent(scope, GarmeLixEvent.PrepareNotificationChannel)
    }
}
