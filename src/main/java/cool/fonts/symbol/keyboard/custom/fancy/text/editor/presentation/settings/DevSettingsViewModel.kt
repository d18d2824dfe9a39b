/*
 * Holds the services the developer settings need and sends one-off UI events through a
 * SingleBufferedEvent, which an observer reads through events(). The only action here,
 * redeemPromoCode, launches a purchase in viewModelScope and maps the PurchaseResult to an event.
 * Success sends the product's sku, failure sends the exception text, and a cancel sends nothing.
 * The constructor fields are internal, so code in the same module can reach them directly.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import analytics4.Analytics
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.interstitial.GetInterstitialEventsStats
import app.dao.ContentDao
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.remoteconfig.RemoteConfigStorage
import app.state.AdHost
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import billing2.PurchaseResult
import kotlinx.coroutines.launch

/**
 * The developer settings of the settings screen (SettingsFragment): its events go to
 * SettingsEffectHandler.
 */
class DevSettingsViewModel(
    internal val moduleProvider: ModuleProvider,
    internal val sessionManager: SessionManager,
    internal val fontRepository: RequestSource,
    internal val screenController: ScreenController,
    internal val adHost: AdHost,
    internal val adDebugRepository: GetInterstitialEventsStats,
    internal val contentDao: ContentDao,
    internal val remoteConfigStorage: RemoteConfigStorage,
    internal val resourceProvider: ResourceProvider,
    internal val analytics: Analytics,
) : ViewModel(), EventObserver<DevSettingsViewModel.Event> {

    /**
     * The events the screen can be asked to show or do: the data objects carry nothing, and the
     * data classes carry the text to show or copy, or the product to redeem.
     */
    sealed interface Event {
        data object ShowValueDialog : Event
        data class ShowPurchased(val message: String) : Event
        data class ShowFirebaseConfig(val message: String) : Event
        data class ShowAdStats(val message: String) : Event
        data class ShowMessage(val message: String) : Event
        data class ShowError(val message: String) : Event
        data object ReleaseWidget : Event
        data class CopyText(val text: String, val label: String) : Event
        data object RequestToken : Event
        data class RedeemPromoCode(val productId: String) : Event
    }

    /**
     * Events are sent into this buffer from viewModelScope, and events() hands the same stream to
     * the observer.
     */
    val eventBuffer = SingleBufferedEvent<Event>()

    override fun events() = eventBuffer.events()

    /** Starts the purchase of the promo-code subscription and shows what the store answered. */
    fun redeemPromoCode(activity: Activity, productId: String) {
        // The coroutine belongs to viewModelScope, so clearing the view model cancels it, and an
        // unfinished purchase then sends no event.
        viewModelScope.launch {
            // A Cancelled result maps to Unit, so a dismissed store dialog leaves the screen
            // without a message.
            when (val result = sessionManager.launchPurchase(activity, productId)) {
                is PurchaseResult.Success -> eventBuffer.sendEvent(viewModelScope, Event.ShowPurchased(result.product.sku))
                is PurchaseResult.Failure -> eventBuffer.sendEvent(viewModelScope, Event.ShowError(result.exception.toString()))
                is PurchaseResult.Cancelled -> Unit
            }
        }
    }
}
