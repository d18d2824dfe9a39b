/*
 * Holds the banner, teaser, rewarded and first interstitial ad handles, and exposes rewarded
 * states, the next-watch toggle and rewarded errors as read-only flows. start registers a keyboard
 * host listener that launches startCollectPremiumState in the scope returned by getConfig.
 * Placement events from handleEvent run through onPlacementChanged, a chain of guards ending in a
 * counter reset and an interstitial show. refreshFirstInterstitialAd either watches the first
 * interstitial until it loads, to track it once, or marks it pending when none exists yet. Banner
 * and teaser callbacks use AdsCallbackFunction kind 0, so their ad units go to analytics.
 */
package ads.interactor

import timber.log.Timber

import android.app.Activity
import android.view.View
import ads.events.AdErrorType
import ads.events.AdEvent
import ads.events.AdInteractionState
import ads.events.AdPlacementEvent
import ads.events.AdViewState
import ads.events.ToggleState
import keyboard.host.KeyboardHost
import app.ads5.DestroyableAd
import app.ads5.DestroyableRewardedAd
import app.ads5.ShowableAd
import app.ads5.TypedAd
import analytics.interactor.AnalyticsTracker
import app.service.state.ServiceLifecycle
import app.state.AdHost
import interactor.AdsInteractor
import app.state.SessionManager
import app.state.Toggleable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.actions.NavigationState as Navigation
import app.actions.NavigationSource
import app.store.SessionStore
import app.garmelix.callbacks.ValueAccessor
import app.locale.ConfigHolder
import app.ads.interstitial.IsInterstitialAdShowEnabledUseCase as InterstitialAdShowEnabled
import app.ads.interstitial.ResetInterstitialCounter as ResetInterstitialAdEventCounter

class AdsInteractorImpl internal constructor(
    val adSdk: KeyboardHost,
    val scopesProvider: ConfigHolder,
    val analytic: AnalyticsTracker,
    val networkInteractor: Toggleable,
    val billingInteractor: SessionManager,
    val isInterstitialAdShowEnabled: InterstitialAdShowEnabled,
    val resetInterstitialAdEventCounter: ResetInterstitialAdEventCounter,
    val interstitialEventsRepository: ValueAccessor,
    val appStateRepository: ServiceLifecycle,
    val adsPreferencesRepository: SessionStore,
    internal val screenStateFlow: NavigationSource
) : AdHost, AdsInteractor {

    var rewardedJob: Job? = null
    /**
     * Banner handle set by getAdView; setTeaserPreference uses it, and destroy destroys it and
     * clears it.
     */
    var widgetAd: DestroyableAd? = null
    /**
     * Teaser handle set by getAdteaser; resumeTeaser reuses it, and stopTeaser destroys it and
     * clears it.
     */
    var rewardedStateHolder: DestroyableRewardedAd? = null
    /**
     * While null, loadAd does nothing and isRewardedAdReady reports false.
     */
    var rewardedAd: ShowableAd? = null
    var collectJob: Job? = null

    /**
     * Starts at AdEvent.Initial; getUserIntent hands out the read-only view.
     */
    val rewardedAdUnitStates =
        MutableStateFlow<AdEvent>(AdEvent.Initial)
    val rewardedAdUnitStatesFlow: StateFlow<AdEvent> =
        rewardedAdUnitStates.asStateFlow()

    /**
     * Starts Enabled; observeAdAvailability hands out the read-only view.
     */
    val nextAdWatchState =
        MutableStateFlow<ToggleState>(ToggleState.Enabled)
    val nextAdWatchStateFlow: StateFlow<ToggleState> =
        nextAdWatchState.asStateFlow()

    /**
     * Has no replay, so an error emitted by triggerStateFlow reaches only collectors subscribed at
     * that moment; getLoadState and rewardedAdErrorEventFlow return the same flow.
     */
    val rewardedAdErrors =
        MutableSharedFlow<AdErrorType>()
    val rewardedAdErrorsFlow: SharedFlow<AdErrorType> =
        rewardedAdErrors.asSharedFlow()

    /**
     * onPlacementChanged shows this ad and refreshFirstInterstitialAd watches it; while it is
     * null, neither acts on it.
     */
    var firstInterstitialAd: TypedAd? = null
    var firstInterstitialJob: Job? = null

    /**
     * Set to true when refreshFirstInterstitialAd runs before firstInterstitialAd exists.
     */
    var pendingFirstInterstitial = false

    // Exponential backoff counter for rewarded ad reloads (2^x seconds, x capped at 6)
    var retryBackoff = 0.0
    var showJob: Job? = null

    override fun start() {
        Timber.d("[AdsFlow] init")
        adSdk.setListener { scopesProvider.getConfig().launch { startCollectPremiumState() } }
    }

    override fun refreshFirstInterstitialAd() {
        Timber.d("[AdsFlow] processFirstInterstitialValue $firstInterstitialAd")
        // The local copy keeps the collector bound to one ad even if the field is replaced later.
        val fireAd = firstInterstitialAd
        if (fireAd != null) {
            // Cancelling any earlier watcher keeps a single collector per refresh.
            firstInterstitialJob?.cancel()
            firstInterstitialJob = scopesProvider.getConfig()
                .launch {
                    fireAd.adStateFlow
                        .collect { state ->
                            Timber.d(
                                "[AdsFlow] first interstitial(${fireAd.hashCode()}) event=$state",
                            )
                            if (state is AdInteractionState.Loaded) {
                                val adUnit = state.ad.revenue
                                // Tracking runs in its own coroutine because the next lines cancel
                                // firstInterstitialJob, the coroutine running this collector,
                                // which would otherwise cut the tracking short.
                                scopesProvider.getConfig().launch {
                                    trackFirstInterstitialEvent(adUnit)
                                }
                                // Cancelling its own job ends the collection after the first
                                // Loaded state, so each refresh tracks at most one event.
                                firstInterstitialJob?.cancel()
                                firstInterstitialJob = null
                            }
                        }
                }
            return
        }
        pendingFirstInterstitial = true
    }

    override fun getAdView(): View {
        // apply attaches the analytics callback and still returns the callbacks object, which is
        // kept as widgetAd.
        val banner = adSdk.callbacks.apply {
            setListener(AdsCallbackFunction(this@AdsInteractorImpl, 0))
        }
        widgetAd = banner
        return banner.adView
    }

    override fun getAdteaser(): StateFlow<AdViewState> {
        val teaser = adSdk.inputState.apply {
            setListener(AdsCallbackFunction(this@AdsInteractorImpl, 0))
        }
        rewardedStateHolder = teaser
        return teaser
            .stateFlow
    }

    override suspend fun loadAd(activity: Activity?, adPlacement: String) {
        Timber.d("[AdsFlow][RewardedEvent] showRewarded AdPlacement(value=$adPlacement)")
        // Without an activity, only hasAdUnit is called for the placement; with one, the rewarded
        // ad is shown there.
        if (activity == null) {
            rewardedAd?.hasAdUnit(adPlacement)
        } else {
            rewardedAd?.showAd(activity, adPlacement)
        }
    }

    override fun getLoadState() =
        rewardedAdErrorsFlow

    /** The same rewarded errors and placement events under the main screen's AdsInteractor names. */
    override fun rewardedAdErrorEventFlow() = rewardedAdErrorsFlow

    override fun handleEvent(event: AdPlacementEvent) {
        scopesProvider.getConfig().launch { onPlacementChanged(event) }
    }

    override fun resumeTeaser() {
        // Always resumes with the fixed placement "widget_install_result", whatever placement the
        // teaser was created for.
        rewardedStateHolder?.hasAdUnit("widget_install_result")
    }

    override fun stopTeaser() {
        // Destroy comes before clearing, so later resume or stop calls become no-ops.
        rewardedStateHolder?.destroy()
        rewardedStateHolder = null
    }

    override fun destroy() {
        widgetAd?.destroy()
        widgetAd = null
    }

    override fun isReady(): Boolean =
        adSdk.isReady()

    override fun isRewardedAdReady(): Boolean =
        rewardedAd?.isReady() ?: false

    override fun toggleVisibilityFlow(visible: Boolean) {
        adSdk.setActive(visible)
    }

    override suspend fun dismissFlow() {
        adSdk.refresh()
    }

    override fun getUserIntent() =
        rewardedAdUnitStatesFlow

    override fun setTeaserPreference(placement: String) {
        widgetAd?.hasAdUnit(placement)
    }

    /**
     * emit suspends until every current collector has taken the error.
     */
    override suspend fun triggerStateFlow(adTrigger: AdErrorType) {
        Timber.d("[AdsFlow] showRewardedAdError $adTrigger")
        rewardedAdErrors.emit(adTrigger)
    }

    override fun observeAdAvailability() =
        nextAdWatchStateFlow

    /**
     * Guards run in order and the first failing one returns: background app, an ad-free screen, no
     * network, host not ready, premium, then the per-event rule. For example, a premium user
     * online on a content screen stops at the premium check, so the counter is not reset.
     */
    override suspend fun onPlacementChanged(placementEvent: AdPlacementEvent) {
        Timber.d("[AdsFlow] showInterstitial ${placementEvent.nameEvent}")
        // Reads only the current lifecycle value, so the check does not wait for a state change.
        if (appStateRepository.stateFlow.value == ServiceLifecycle.AppState.BACKGROUND) {
            Timber.d("[AdsFlow] showInterstitial failed: app in background state")
            return
        }
        val currentScreen = screenStateFlow.currentNavigation()
        // These four navigation states turn interstitials off; any other screen passes.
        if (currentScreen
            is Navigation.NavigationBanner
            ||
            currentScreen is Navigation.NavigationUnknown ||
            currentScreen is Navigation.NavigationStart ||
            currentScreen is Navigation.NavigationNone
        ) {
            Timber.d("[AdsFlow] showInterstitial failed: ads disabled")
            return
        }
        when (networkInteractor.isEnabled()) {
            false -> {
                Timber.d("[AdsFlow] showInterstitial failed: no connection")
                return
            }

            true -> {}
        }
        when (adSdk.isReady()) {
            false -> {
                Timber.d("[AdsFlow] showInterstitial failed: no ads feature")
                return
            }

            true -> {}
        }
        // Reads the subscription flow's current value at this moment.
        when (billingInteractor.getSubscriptionState().value.isPremium()) {
            true -> {
                Timber.d("[AdsFlow] showInterstitial failed: premium status")
                return
            }

            false -> {}
        }
        // Anything other than true skips the event before the counter is touched.
        if (isInterstitialAdShowEnabled.shouldShow(placementEvent) != true) {
            Timber.d("[AdsFlow] showInterstitial failed: type ${placementEvent.nameEvent} not required")
            return
        }
        Timber.d("[AdsFlow] showInterstitial: adEvent=$placementEvent")
        // The counter is reset before the show, even when firstInterstitialAd is null and nothing
        // is shown.
        resetInterstitialAdEventCounter.reset(placementEvent)
        firstInterstitialAd?.show(placementEvent)
    }

    companion object
}
