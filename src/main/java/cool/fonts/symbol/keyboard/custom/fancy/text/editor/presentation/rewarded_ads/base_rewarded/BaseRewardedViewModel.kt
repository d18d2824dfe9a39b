/*
 * Holds rewarded-banner state for rewarded screens: a banner config exposed as a flow, and the
 * banner id that is attached to analytics events. On creation it loads the config on the IO
 * dispatcher, using the interactor's current config as the default for
 * CoroutineHelper.runCatchingOrDefault. It then publishes the config and logs a shown event. The
 * track methods build AnalyticsEvent instances (imported as g) aimed at Amplitude and log them
 * through the repository or trackEvent from BaseViewModel.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.base_rewarded

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics5.AnalyticsEvent as g
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.CoroutineHelper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.purchase.PurchaseEventType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.banner_config.BannerConfigFetcher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.banner_config.BannerConfigInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BaseRewardedViewModel(
    bannerConfigInteractor: BannerConfigInteractor,
    application: Application,
    analyticsManager: AnalyticsManager,
) : BaseViewModel(application, analyticsManager) {
    /**
     * Starts as the id from resources and is replaced in init. Banner events tracked before
     * loading finishes carry this resource id.
     */
    private var bannerId: String = getString(R.string.rewarded_banner_id_event)
    private var eventShown = false

    /**
     * Seeded with the interactor's current config, so collectors get a value before the load in
     * init completes.
     */
    val bannerConfigFlow = MutableStateFlow(bannerConfigInteractor.bannerConfig)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val defaultConfig = bannerConfigInteractor.bannerConfig
            val bannerConfig = CoroutineHelper.runCatchingOrDefault(
                "Cannot retrieve in app banner config",
                defaultConfig,
                BannerConfigFetcher(bannerConfigInteractor, defaultConfig),
            )
            // Assigned before the flow update and the shown event, so that event carries the
            // loaded id rather than the resource id.
            bannerId = bannerConfig.bannerId
            bannerConfigFlow.value = bannerConfig
            // The flag limits the shown event to one per view model instance.
            if (!eventShown) {
                eventShown = true
                val analyticsEvent = g(getString(R.string.rewarded_banner_event_shown)).also {
                    it.addTracker(AnalyticsDestination.AMPLITUDE)
                    it.putProperty(getString(R.string.rewarded_banner_event_property), bannerId, AnalyticsDestination.AMPLITUDE)
                }

                analyticsRepository.logEvent(analyticsEvent)
            }
        }
    }
    /**
     * Changes the passed event in place: it adds the Amplitude destination and the banner id
     * property, then hands the event to trackEvent.
     */
    private fun trackBannerEvent(event: g) {
        event.also {
            it.addTracker(AnalyticsDestination.AMPLITUDE)
            it.putProperty(getString(R.string.rewarded_banner_event_property), bannerId, AnalyticsDestination.AMPLITUDE)
        }
        trackEvent(event)
    }

    fun trackVideoWatched() {
        trackBannerEvent(g(getString(R.string.rewarded_banner_event_watched_video_success)))
    }

    /**
     * Builds two events with the same name. The first carries the banner id and product id and
     * goes through logEvent. The second carries only the active-user property and goes through
     * logEventToAll.
     */
    fun trackPurchaseSuccess(productId: String) {
        val event = g("purchase_successfull").also {
            it.addTracker(AnalyticsDestination.AMPLITUDE)
            it.putProperty(getString(R.string.subscription_banner_event_property), bannerId, AnalyticsDestination.AMPLITUDE)
            it.putProperty(getString(R.string.subscription_product_event_property), productId, AnalyticsDestination.AMPLITUDE)
        }

        val eventActiveUser = g("purchase_successfull").also {
            it.addTracker(AnalyticsDestination.AMPLITUDE)
            it.putProperty(getString(R.string.subscription_event_purchase_subscription_active_user_property), PurchaseEventType.ACTIVE.slug, AnalyticsDestination.AMPLITUDE)
        }
        analyticsRepository.logEvent(event)
        analyticsRepository.logEventToAll(eventActiveUser)
    }

    fun trackUnlockPremiumClicked() {
        trackBannerEvent(g(getString(R.string.rewarded_banner_event_unlock_premium_button)))
    }

    fun trackVideoButtonClicked() {
        trackBannerEvent(g(getString(R.string.rewarded_banner_event_clicked_video_button)))
    }
}
