/*
 * Drives the rewarded ad screen through one shared event flow. An init-time coroutine turns every
 * ad-availability emission into an AdLoadedEvent, which the screen collects to call
 * showAdCoroutine. That call shows the ad and then sends a start-watching analytics event built
 * from the stored rewarded-video counts and the selected font's name. onCloseClicked emits
 * FinishEvent on the same flow.
 */
package ads.rewarded

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.AdHost
import app.state.Library
import app.state.Storage
import app.locale.ModuleProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.analytics.events5.RewardedVideoStartWatchingEvent
import logging.AppLogger
import analytics.interactor.AnalyticsTracker

class RewardedAdActivityViewModel(
    internal val dispatcherProvider: ModuleProvider,
    val analytic: AnalyticsTracker,
    internal val adsInteractor: AdHost,
    val rewardedVideoInteractor: Storage,
    val unicodeFontInteractor: Library,
) : ViewModel() {
    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the event, and
     * an event emitted while nobody collects is dropped.
     */
    internal val events = MutableSharedFlow<AdEvent>()
    val eventFlow = events.asSharedFlow()
    internal var job: Job? = null
    init {
        job?.cancel()
        job = viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            // Forward loaded rewarded ads to the screen
            adsInteractor.observeAdAvailability().collect {
                events.emit(AdEvent.AdLoadedEvent)
            }
        }
    }
    /**
     * Looks up the font whose id is the current status value and returns its name, or null when
     * the first emitted font is null.
     */
    suspend fun getSelectedFontName(): String? {
        val selectedFontId = unicodeFontInteractor.status.value
        return unicodeFontInteractor.font(selectedFontId).first()?.fontName
    }

    suspend fun onRewardedVideoStarted() {
        AppLogger.i("[AdsFlow] onRewardedVideoStarted")
        val adsFirstId = rewardedVideoInteractor.getLeftUnlockUnicodeFontsRewardedVideoCount()
        val adsLastId = rewardedVideoInteractor.getUnlockUnicodeFontsRewardedVideoCount()
        // Example: a remaining count of 2 and a total of 5 give "4".
        val adsCount = (adsLastId - adsFirstId + 1).toString()
        val paywall = "keyboard_unicode_fonts"
        val selectedUnicodeFontName = getSelectedFontName()
        analytic.track(
            RewardedVideoStartWatchingEvent(
                count = adsCount,
                from = paywall,
                appFonts = selectedUnicodeFontName,
            )
        )
    }

    fun showAdCoroutine(activity: Activity) {
        AppLogger.i("[AdsFlow] showAd")
        viewModelScope.launch {
            // The ad is shown first; the analytics event is sent only after that call returns, in
            // the same coroutine.
            ShowAdCoroutine(this@RewardedAdActivityViewModel, activity)()
            onRewardedVideoStarted()
        }
    }

    fun onCloseClicked() {
        viewModelScope.launch {
            events.emit(AdEvent.FinishEvent)
        }
    }

    companion object {

    }
}
