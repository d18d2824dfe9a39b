/*
 * Defines the contract for an analytics backend: screen tracking, purchase and ad-revenue events,
 * user properties, error reports with string key/value details, and user and device identifiers.
 * The companion object holds a fixed list of event name strings that is the same for every
 * implementation.
 */
package analytics4

import app.analytics5.AnalyticsEvent
import purchase.events.PurchaseEvent
import app.analytics.events5.AdRevenueEvent

interface Analytics {

    fun trackScreen(analyticsEvent: AnalyticsEvent)

    fun logEvent2(analyticsEvent: PurchaseEvent)

    fun logRevenue(analyticsEvent: AdRevenueEvent)

    fun setUserProperty(analyticsEvent: AnalyticsEvent)

    fun logError(functionName: Throwable, stackTrace: Map<String, String>)

    fun setUserId(userId: String)

    /**
     * The return type is nullable, so callers must handle a missing device id.
     */
    fun getDeviceId(): String?

    companion object {

        // A read-only list built once, when the companion object is first used.
        val EVENT_NAMES: List<String> = listOf(
            "first_launch",
            "banner_shown",
            "purchase_successfull",
            "scr_gdpr_accept",
            "push_notification_onbording_without_purchase_show",
            "push_notification_onbording_without_purchase_opened",
            "analytics_share",
            "rewarded_video_start_watching",
            "rewarded_video_watched_successfully",
            "first_event_after_subscription_screen",
            "Themes_content_installed",
            "ad_reward_granted",
            "on_boarding_first_screen_shown",
            "on_boarding_second_screen_shown",
            "on_boarding_third_screen_shown",
            "interstitial_video_start_watching",
            "first_interstitial_value_event",
        )
    }

}
