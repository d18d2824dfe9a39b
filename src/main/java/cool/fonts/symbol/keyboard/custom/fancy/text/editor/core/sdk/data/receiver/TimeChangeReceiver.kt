/*
 * Reacts to every broadcast it receives by refreshing widget state off the main thread: goAsync
 * keeps the broadcast open while a coroutine calls refresh on the ScreenController and then verify
 * on the Verifier, all resolved lazily from Koin.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.locale.ModuleProvider
import app.state.ScreenController
import app.state.Verifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Receives time change broadcasts and refreshes widget state in the background.
 */
class TimeChangeReceiver : BroadcastReceiver(), KoinComponent {

    private val contextProvider: ModuleProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    private val widgetUpdater: Verifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    private val widgetStore: ScreenController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    /**
     * Because this is not lazy, building the receiver already resolves contextProvider; the
     * SupervisorJob keeps one failed launch from cancelling later ones.
     */
    private val scope = CoroutineScope(
        contextProvider.getThemeRepository()
            .plus(SupervisorJob())
    )

    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.log("[Global Fonts][Widgets] onReceive ${intent.action}")
        val pendingResult = goAsync()
        scope.launch {
            try {
                widgetStore.refresh()
                widgetUpdater.verify()
            } catch (e: Exception) {
                AppLogger.e(e, "[Widgets] time change refresh failed")
            } finally {
                // Runs after success and failure alike, ending the goAsync result so the system
                // can release the broadcast.
                pendingResult.finish()
            }
        }
    }
}
