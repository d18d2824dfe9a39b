/*
 * Routes app analytics to Firebase, Crashlytics, Amplitude and AppsFlyer behind one Analytics
 * interface. Generic events carry a list of providers that getTracker turns into tracker objects,
 * and each tracker gets the event in list order. Purchases, ad revenue and errors skip that
 * routing and go straight to the SDKs with fixed event names and parameters. A background scope
 * loads the tracking flag after construction, so calls made before that load finishes see it as
 * null.
 */
package analytics5

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager as Analytics
import android.app.Application
import app.analytics.AmplitudeTracker
import app.analytics.AppsFlyerTracker
import app.analytics.CrashlyticsTracker
import app.analytics.FirebaseTracker
import app.analytics.events5.AdRevenueEvent
import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.dao.ContentDao
import app.loader.TextSource
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.google.firebase.Firebase
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import purchase.events.PurchaseEvent

internal class AnalyticsManager(
    private val application: Application,
    private val appPreferenceStorage: ContentDao,
    private val amplitudeConfigRepository: TextSource,
) : Analytics {

    /**
     * Receives the manager itself as its second argument, and is only created when an
     * Amplitude-backed call such as setUserId or getDeviceId first needs it.
     */
    private val amplitudeTracker: Lazy<AmplitudeTracker> = lazy { AmplitudeTracker(application = application, this@AnalyticsManager) }
    private val crashlyticsTracker: Lazy<CrashlyticsTracker> = lazy { CrashlyticsTracker() }
    private val firebaseTracker: Lazy<FirebaseTracker> = lazy { FirebaseTracker() }
    private val appsFlyerTracker: AppsFlyerTracker = AppsFlyerTracker(application.applicationContext, provider = AnalyticsProvider.APPS_FLYER)
    /**
     * Stays null until the init coroutine reads storage, and the Amplitude filter in
     * setUserProperty treats null as enabled.
     */
    @Volatile
    private var trackingEnabled: Boolean? = null
    @Volatile
    private var deviceId: String = ""

    /**
     * SupervisorJob keeps one failed storage read from cancelling the other, and the IO dispatcher
     * keeps those reads off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        scope.launch {
            deviceId = appPreferenceStorage.getLocalUserId()
        }

        scope.launch {
            trackingEnabled = appPreferenceStorage.getAllowTrackEvents()
        }
    }

    override fun setUserId(userId: String) {
        amplitudeTracker.value.amplitude.setUserId(userId)
        // Reading the lazy only forces the CrashlyticsTracker to be created before the Crashlytics
        // key is set, and the value itself is discarded.
        crashlyticsTracker.value
        val sessionId = amplitudeTracker.value.amplitude.sessionId
        Firebase.crashlytics.setCustomKey("session_id", sessionId.toString())
    }

    /**
     * Sends the event as a user property to every provider it lists, and returns early when the
     * list is empty; no tracking-flag check applies here.
     */
    override fun trackScreen(superProperty: AnalyticsEvent) {
        AppLogger.d("[Analytic] try trackUserProperty: $superProperty")
        if (superProperty.trackers.isEmpty()) {
            AppLogger.w("[Analytic]called trackUserProperty() with empty trackers, wouldn't track!!!")
            return
        }
        val trackers = superProperty.trackers.map(::getTracker)

        trackers.forEach { tracker ->
            AppLogger.d("[Analytic] trackUserProperty: $superProperty")
            tracker.trackUserProperty(superProperty)
        }
    }

    override fun setUserProperty(event: AnalyticsEvent) {
        AppLogger.d("[Analytic] try trackEvent: $event")
        if (event.trackers.isEmpty()) {
            AppLogger.w("[Analytic] called trackEvent() with empty trackers, wouldn't track")
            return
        }
        // Amplitude gets the event only while tracking is enabled or when the event is in its config list
        val trackers = event.trackers.map(::getTracker).filter {
            // Non-Amplitude trackers always pass. For example, with trackingEnabled false and
            // eventName absent from getTexts(), Amplitude is dropped but Firebase still gets the
            // event, and while the flag is still null it counts as true.
            it !is AmplitudeTracker || (trackingEnabled ?: true) || amplitudeConfigRepository.getTexts().contains(event.eventName)
        }

        trackers.forEach { tracker ->
            AppLogger.d("[Analytic] trackEvent: $event")
            tracker.trackEvent(event)
        }
    }

    /**
     * Comes from the Amplitude SDK rather than the deviceId field, and creates the Amplitude
     * tracker if needed.
     */
    override fun getDeviceId(): String? = amplitudeTracker.value.amplitude.getDeviceId()

    override fun logError(throwable: Throwable, params: Map<String, String>) {
        crashlyticsTracker.value
        Firebase.crashlytics.setCustomKeys {
            params.forEach { (name, value) -> key(name, value) }
        }
        Firebase.crashlytics.recordException(throwable)
    }

    /**
     * Logs the purchase twice: to AppsFlyer as all_subs with the af_ parameters, and to Firebase
     * Analytics as purchase with the currency and the revenue as a double.
     */
    override fun logEvent2(event: PurchaseEvent) {
        AppLogger.d("[Analytic] trackPurchase: $event")
        val params = mutableMapOf<String, Any>()
        params["af_content_id"] = event.productId
        params["af_price"] = event.revenue
        params["af_currency"] = event.currency
        params["af_content_type"] = event.contentType
        params["af_revenue"] = 0.0F
        AppsFlyerLib.getInstance().logEvent(appsFlyerTracker.context, "all_subs", params.toMap())
        firebaseTracker.value.firebaseAnalytics.logEvent("purchase") {
            param("currency", event.currency)
            param("value", event.revenue.toDouble())
        }
    }

    override fun logRevenue(event: AdRevenueEvent) {
        AppLogger.d("[Analytic] trackAdRevenueEvent: $event")
        AppLogger.d("[Analytic] trackAdRevenueEvent AFAdRevenueData from $event")
        // Currency is fixed to USD and mediation to AppLovin MAX whatever the event's source, and
        // Firebase then gets the same revenue as fb_ad_revenue.
        val adRevenueData = AFAdRevenueData(event.networkName, MediationNetwork.APPLOVIN_MAX, "USD", event.revenue)
        val params = mapOf(
            "ad_unit" to event.unitId,
            "ad_type" to event.format,
            "placement" to event.placement,
        )
        appsFlyerTracker.logAdRevenue(adRevenueData, params)
        val firebase = firebaseTracker.value
        AppLogger.d("[Analytic] trackAdRevenueEvent fb_ad_revenue: $event")
        firebase.firebaseAnalytics.logEvent("fb_ad_revenue") {
            param("currency", "USD")
            param("value", event.revenue)
            param("ad_unit_name", event.unitId)
            param("ad_format", event.format)
            param("ad_source", event.networkName)
        }
    }

    /**
     * Covers every AnalyticsProvider, and the first three cases build their trackers on first
     * lookup, so the provider lists decide which wrappers get created.
     */
    private fun getTracker(trackerName: AnalyticsProvider) = when (trackerName) {
        AnalyticsProvider.FIREBASE -> firebaseTracker.value
        AnalyticsProvider.FIREBASE_CRASHLYTICS -> crashlyticsTracker.value
        AnalyticsProvider.AMPLITUDE -> amplitudeTracker.value
        AnalyticsProvider.APPS_FLYER -> appsFlyerTracker
    }
}
