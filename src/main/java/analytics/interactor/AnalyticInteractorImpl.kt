/*
 * Forwards purchase events, errors, ad revenue and user properties to an Analytics instance, and
 * on construction starts coroutines that work out initial user properties. Each init block
 * launches its own coroutine on the scope returned by scopesProvider.getConfig(). These coroutines
 * run independently, so they finish in no fixed order. Most of them suspend on repositories before
 * calling setUserProperty, which hands the value to analyticsManager. The helper objects receive
 * this instance, which gives them its overridden methods and its internal repositories.
 */
package analytics.interactor

import analytics3.FirstInterstitialValueProperty
import analytics3.FontsDressingRoomExperiment
import analytics3.InterstitialAdConfigProperty
import analytics3.InterstitialBackFromBackgroundProperty
import analytics3.InterstitialDidFinishLaunchingProperty
import analytics3.OnboardingProdExperiment
import analytics3.WatchedRewardCountProperty
import analytics4.Analytics
import app.rewardedvideo.InterstitialConfigJson
import ads.events.AdPlacementEvent
import app.ads3.EventPreset
import app.ads3.FetchedState
import app.ads3.RenderMode
import app.analytics.events5.AdRevenueEvent
import app.locale.ConfigHolder
import app.locale.ResourceProvider
import app.service.state.ServiceEventListener
import app.service.state.ServiceLifecycle
import app.service.state.ServiceStateHandler
import app.store.SessionStore
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceOwner
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import purchase.events.PurchaseEvent

/**
 * The repositories marked internal stay reachable from the helper objects built in init. The
 * private ones are used only inside this class.
 */
class AnalyticInteractorImpl(
    private val analyticsManager: Analytics,
    private val scopesProvider: ConfigHolder,
    internal val resourceProvider: ResourceProvider,
    internal val abTestRepository: ServiceStateHandler,
    private val adsPreferencesRepository: SessionStore,
    private val adsRemoteConfigRepository: ServiceEventListener,
    internal val appStateRepository: ServiceLifecycle
) : AnalyticsTracker {

    /**
     * The interactor is usable as soon as it is constructed. The user properties set here arrive
     * later, whenever each coroutine resumes.
     */
    init {
        scopesProvider.getConfig().launch {
            // Builds the helper with this instance and invokes it right away, inside its own
            // coroutine.
            SetAbTestCountProperty(this@AnalyticInteractorImpl)()
        }
        scopesProvider.getConfig().launch {
            SetAbTestInputMethodProperty(this@AnalyticInteractorImpl)()
        }
        scopesProvider.getConfig().launch {
            SetAbTestValueProperty(this@AnalyticInteractorImpl)()
        }
        scopesProvider.getConfig().launch {
            SetAbTestFlagProperty(this@AnalyticInteractorImpl)()
        }
        scopesProvider.getConfig().launch {
            setUserProperty(OnboardingProdExperiment(
                when (abTestRepository.state.filterIsInstance<FetchedState>().first().variant) {
                    RenderMode.WEB -> "0"
                    RenderMode.NATIVE -> "99"
                }
            ))
        }
        scopesProvider.getConfig().launch {
            setUserProperty(InterstitialAdConfigProperty(
                when (abTestRepository.resolveState()) {
                    EventPreset.DEFAULT -> "0"
                    EventPreset.OPTIMIZED -> "1"
                },
            ))
        }
        scopesProvider.getConfig()
            .launch {
                // The stored count is recorded as text, so a count of 3 becomes "3". This happens
                // before the remote config is read.
                setUserProperty(WatchedRewardCountProperty(adsPreferencesRepository.count().toString()))
                setUserProperty(FontsDressingRoomExperiment())
                // The config list is read once and searched twice, once for each placement event.
                val observeAdsRemoteConfig: List<InterstitialConfigJson> =
                    adsRemoteConfigRepository.onEvent()
                // find returns the first entry whose nameEvent matches. If no entry matches, the
                // property is not set at all.
                observeAdsRemoteConfig.find {
                    it.nameEvent == AdPlacementEvent.APP_BACK_FROM_BACKGROUND.nameEvent
                }?.let {
                    setUserProperty(
                        InterstitialBackFromBackgroundProperty(
                            it.showEachTime.toString(),
                        ),
                    )
                }
                observeAdsRemoteConfig.find {
                    it.nameEvent == AdPlacementEvent.SHOW_REOPEN_APP.nameEvent
                }?.let {
                    setUserProperty(
                        InterstitialDidFinishLaunchingProperty(
                            it.showEachTime.toString()
                        ),
                    )
                }
            }
        scopesProvider.getConfig()
            .launch {
                // A null token means the property is skipped entirely rather than written as
                // empty.
                val valuePropertyFirstRun: String? = adsPreferencesRepository.getToken()
                if (valuePropertyFirstRun != null) {
                    setUserProperty(FirstInterstitialValueProperty(valuePropertyFirstRun))
                }
            }
        scopesProvider.getConfig()
            .launch { AppStateCollectJob(this@AnalyticInteractorImpl)() }
    }


    override fun logEvent(event: PurchaseEvent) {
        analyticsManager.logEvent2(event)
    }

    override fun recordError(
        throwable: Throwable,
        params: Map<String, String>
    ) {
        analyticsManager.logError(throwable, params)
    }

    override fun logAdEvent(event: AdRevenueEvent) {
        analyticsManager.logRevenue(event)
    }

    override fun setUserProperty(item: SourceOwner) {
        // Only the item's source reaches the analytics manager, through trackScreen.
        analyticsManager.trackScreen(item.source)
    }

    override fun setUserSegment(item: ExtendedSourceHolder) {
        // An item that is also a SourceOwner triggers two calls: trackScreen with source, then
        // setUserProperty with getSource2(). Any other item triggers only the second call.
        if (item is SourceOwner)
            analyticsManager.trackScreen(item.source)
        analyticsManager.setUserProperty(item.getSource2())
    }
}
