/*
 * Holds the onboarding state shared with OnboardingFragment: the current step and a flag, each
 * with a read-only StateFlow over a mutable one, plus a buffered stream of one-off events exposed
 * through events(). doFinish ends onboarding by starting the tracking and onboarding-shown work
 * and emitting NavigateMain.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation

import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events6.MainScreenShownEvent
import app.dao.ContentDao
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.state.Labeled
import callback.BooleanProvider
import callback.InputProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import onboarding.ui.OnboardingStep
import onboarding.ui.trackFirstEventAfterSubscriptionScreen
import kotlinx.coroutines.flow.Flow

class OnboardingViewModel(
    val dispatcherProvider: ModuleProvider,
    private val resourceProvider: ResourceProvider,
    val analyticInteractor: AnalyticsTracker,
    internal val gdprInteractor: Labeled,
    internal val appPreferenceStorage: ContentDao,
    private val markOnboardingShown: InputProcessor,
    internal val getIsEarlyQuitNotificationShown: BooleanProvider
) : ViewModel(), EventObserver<OnboardingViewModel.OnboardingEvent> {
    /**
     * Delivers each event once to whoever collects events(); sendEvent pushes into it using a
     * scope that the caller supplies.
     */
    internal val events = SingleBufferedEvent<OnboardingViewModel.OnboardingEvent>()

    /**
     * Starts at GDPR; the fragment turns this step's ordinal into the pager's first page.
     */
    val mutableGdprState = MutableStateFlow(OnboardingStep.GDPR)
    val gdprState: StateFlow<OnboardingStep> = mutableGdprState.asStateFlow()

    val mutableFlag: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val flag: StateFlow<Boolean> = mutableFlag.asStateFlow()

    override fun events(): Flow<OnboardingViewModel.OnboardingEvent> {
        return events.events
    }

    /**
     * The jobs are independent: NavigateMain is sent without waiting for tracking or
     * markOnboardingShown, which keep running in viewModelScope after navigation because the view
     * model lives as long as the activity.
     */
    fun doFinish() {
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            trackFirstEventAfterSubscriptionScreen()
        }
        analyticInteractor.setUserSegment(MainScreenShownEvent())
        viewModelScope.launch {
            markOnboardingShown()
        }
        viewModelScope.sendEvent(OnboardingEvent.NavigateMain)
    }

    /**
     * A member extension, so it can only be called inside this class with a CoroutineScope
     * receiver, as in viewModelScope.sendEvent(...).
     */
    fun CoroutineScope.sendEvent(event: OnboardingEvent) {
        events.sendEvent(this, event)
    }

    sealed interface OnboardingEvent {
        data object GatherConsent : OnboardingEvent
        data object PrepareNotificationChannel : OnboardingEvent
        data object NavigateMain : OnboardingEvent
        data class OpenWebBrowserUrl(val url: String) : OnboardingEvent
        data object ShowNoInternetAlert : OnboardingEvent
        data class ShowErrorMessage(val message: String) : OnboardingEvent
        /**
         * A plain class rather than a data object, so each EmptyEvent() is a separate instance and
         * no two are equal.
         */
        class EmptyEvent : OnboardingEvent
    }
}
