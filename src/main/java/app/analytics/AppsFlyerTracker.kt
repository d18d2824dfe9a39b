package app.analytics

import analytics5.AnalyticsTracker
import android.content.Context
import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib

/**
 * Sends events to AppsFlyer with the properties tagged for [provider].
 */
internal class AppsFlyerTracker(val context: Context, private val provider: AnalyticsProvider) : AnalyticsTracker {

    override fun trackEvent(event: AnalyticsEvent) {
        AppsFlyerLib.getInstance().logEvent(context, event.eventName, event.getPropertiesFor(provider))
    }

    /**
     * AppsFlyer 6.13 has no logAdRevenue: the revenue goes out as its ad revenue event with the
     * same fields.
     */
    fun logAdRevenue(data: AFAdRevenueData, params: Map<String, Any>) {
        val values = params + mapOf(
            "af_revenue" to data.revenue,
            "af_currency" to data.currencyIso4217Code,
            "monetization_network" to data.monetizationNetwork,
            "mediation_network" to data.mediationNetwork.value,
        )
        AppsFlyerLib.getInstance().logEvent(context, "af_ad_revenue", values)
    }
}
