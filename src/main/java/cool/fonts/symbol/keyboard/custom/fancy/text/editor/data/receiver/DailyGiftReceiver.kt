/*
 * Receives a broadcast and claims the daily gift on a coroutine in the receiver's own scope,
 * holding the broadcast open through goAsync until the claim returns or throws; any exception is
 * logged rather than rethrown.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.locale.ModuleProvider
import app.state.ScreenController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class DailyGiftReceiver : BroadcastReceiver(), KoinComponent {

    private val dispatcherProvider: Lazy<ModuleProvider> = lazy { get() }
    private val dailyGiftInteractor: Lazy<ScreenController> = lazy { get() }
    /**
     * Reading dispatcherProvider.value here resolves it from Koin as soon as the receiver is
     * built, and SupervisorJob keeps one failed launch from cancelling the scope.
     */
    private val scope = CoroutineScope(dispatcherProvider.value.getThemeRepository() + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("[Global Fonts][Coins] onReceive daily gift")
        // Keeps the broadcast alive until the gift has been handled
        val pendingResult = goAsync()
        scope.launch {
            try {
                dailyGiftInteractor.value.claimDailyGift()
            } catch (e: Exception) {
                Timber.e(e, "[Global Fonts][Coins] daily gift claim failed")
            } finally {
                // Runs on success and failure alike, so the pending result is released either way.
                pendingResult.finish()
            }
        }
    }

    companion object
}
