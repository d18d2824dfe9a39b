/*
 * Backs a settings screen whose actions report back to the UI only through events. Extension
 * functions in sibling files do the work (billing, coins, remote config, purchase and interstitial
 * reports) through the injected collaborators, then call emit. emit pushes each event into one
 * buffer, and the screen collects that buffer through events(). The two string builders turn
 * purchase and interstitial-stat lists into display text, with a shared placeholder for empty
 * lists.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import androidx.lifecycle.ViewModel

import app.dao.ContentDao

import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent

import app.locale.ModuleProvider
import app.locale.ResourceProvider

import app.remoteconfig.RemoteConfigStorage

import analytics4.Analytics

import app.state.AdHost
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager

import stats.GetInterstitialEventsStats

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class ActionHolder(
    val dispatcherProvider: ModuleProvider,
    val billingInteractor: SessionManager,
    val purchaseInteractor: RequestSource,
    val coinsInteractor: ScreenController,
    val adsInteractor: AdHost,
    val getInterstitialEventsStats: GetInterstitialEventsStats,
    val appPreferenceStorage: ContentDao,
    val firebaseRemoteConfigStorage: RemoteConfigStorage,
    val resourceProvider: ResourceProvider,
    val analyticsManager: Analytics,
) : ViewModel(), EventObserver<ActionHolder.SettingsDevEvent> {

    /**
     * emit writes into this buffer and events() reads from it, so both must use this same instance
     * for an event to reach the collector.
     */
    private val eventBuffer = SingleBufferedEvent<SettingsDevEvent>()

    private val _state = MutableStateFlow<List<Any>>(emptyList())

    sealed interface SettingsDevEvent {
        data class ShowToastText(val message: String) : SettingsDevEvent
        data class ShowToast(val messageResId: Int) : SettingsDevEvent
        data class ShowInappPurchasedInfo(val infoString: String) : SettingsDevEvent
        data class ShowFirebaseConfig(val configString: String) : SettingsDevEvent
        data class CopyValueToClipboard(val label: String, val value: String) :
            SettingsDevEvent
        data object ResetConsent : SettingsDevEvent
        data object CopyFirebaseToken : SettingsDevEvent
        data class ShowInterstitialEventsStats(val statsInfoString: String) : SettingsDevEvent
        // The default id equals the literal that onBuyProductAction passes to launchPurchase, but
        // that function does not read this field, so the two must be changed together.
        data class BuyProduct(val productId: String = "fonts.android.sub.promocodes") :
            SettingsDevEvent
        data object ShowCoinsBalanceEditDialog : SettingsDevEvent
    }

    override fun events(): Flow<SettingsDevEvent> {
        return eventBuffer.events
    }

    /**
     * Each stat becomes "name - viewed/required", so a stat with 2 of 5 views adds the line "\n -
     * name - 2/5".
     */
    suspend fun buildInterstitialEventsStatsString(): String {
        val statsList = getInterstitialEventsStats().map { stat ->
            "${stat.name} - ${stat.viewedCount}/${stat.requiredViews}"
        }
        return buildString {
            // An empty list yields a single space followed by the empty-list resource text, with
            // no newline.
            if (statsList.isEmpty()) {
                append(" " + resourceProvider.getString(R.string.setting_purchases_is_empty))
            } else {
                statsList.forEach { append("\n - $it") }
            }
        }
    }

    suspend fun buildInappPurchasesString(): String {
        // Each purchase becomes "itemType - itemId", one newline-prefixed line per purchase, in
        // the order getPurchases returns them.
        val purchasesList = purchaseInteractor.getPurchases().map { "${it.itemType} - ${it.itemId}" }
        return buildString {
            if (purchasesList.isEmpty()) {
                append(" " + resourceProvider.getString(R.string.setting_purchases_is_empty))
            } else {
                purchasesList.forEach { append("\n - $it") }
            }
        }
    }

    /**
     * The caller chooses the scope in which the event is sent.
     */
    fun emit(scope: CoroutineScope, event: SettingsDevEvent) {
        eventBuffer.sendEvent(scope, event)
    }
}
