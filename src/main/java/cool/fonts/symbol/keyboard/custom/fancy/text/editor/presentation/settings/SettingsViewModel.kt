/*
 * Holds the settings screen's item list and its one-shot navigation events. The list is rebuilt
 * from each premium flag that billingInteractor's flow emits and is exposed as a StateFlow tied to
 * viewModelScope. Events go into a SingleBufferedEvent through sendEvent, which needs a
 * CoroutineScope receiver, and observers read them from events().
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locale.ModuleProvider
import app.state.SessionManager
import app.state.Labeled
import app.dao.ContentDao
import app.service.state.ConnectionState
import app.data.store.KeyValueStore
import analytics.interactor.AnalyticsTracker
import ads.consent.ConsentManager
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.settings.items.SettingsItemUi
import drawable.provider.FeatureToggle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.AppLogger

class SettingsViewModel(
    val dispatcherProvider: ModuleProvider,
    val billingInteractor: SessionManager,
    val appPreferenceStorage: ContentDao,
    val keyboardInstallStateRepository: ConnectionState,
    val garmeLixRepository: KeyValueStore,
    val gdprInteractor: Labeled,
    val analyticInteractor: AnalyticsTracker,
    val consentManager: ConsentManager,
) : ViewModel(), EventObserver<SettingsViewModel.Event> {

    sealed interface Event {
        data class OpenWebBrowserUrlEvent(val url: String) : Event

        data object CloseScreen : Event

        data class OpenFullAccessBanner(val bannerType: BannerType) : Event

        data object ShowRateUs : Event

        data object ShareApp : Event

        data object OpenManageSubscriptions : Event

        data object OpenSetupKeyboardEvent : Event

        data object OpenKeyboardSettings : Event

        data object ShowPrivacyOptionsForm : Event
    }

    val eventBuffer = SingleBufferedEvent<Event>()
    /**
     * Items keep the fixed order listed; a failed takeIf or takeUnless yields null, which
     * listOfNotNull drops, so a premium purchase removes GetFullAccess and a ready install state
     * removes Gdpr. The feature toggle, install state and consent status are read only when the
     * premium flow emits, so a change to them alone does not rebuild the list.
     */
    val state = billingInteractor.getFlow().map { isPremiumPurchased ->
        listOfNotNull(
            SettingsItemUi.GetFullAccess.takeUnless { isPremiumPurchased },
            SettingsItemUi.ManageSubscriptions,
            SettingsItemUi.KeyboardSettings.takeIf { FeatureToggle.KEYBOARD_SETTING.isEnable },
            SettingsItemUi.Gdpr.takeUnless { keyboardInstallStateRepository.isReady },
            SettingsItemUi.ShareApp,
            // hidden when the consent status is 1
            SettingsItemUi.PrivacyOptions.takeIf {
                consentManager.consentInfo.consentStatus.also {
                    AppLogger.log("[Global Fonts][CMP] get status " + it)
                } != 1
            },
            SettingsItemUi.Feedback,
            SettingsItemUi.Support,
            SettingsItemUi.About,
            SettingsItemUi.Version,
        )
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000L), emptyList())

    override fun events() = eventBuffer.events

    /**
     * As a CoroutineScope extension, it can be called only with a scope, which it passes on to the
     * buffer along with the event.
     */
    fun CoroutineScope.sendEvent(event: Event) {
        eventBuffer.sendEvent(this, event)
    }

}
