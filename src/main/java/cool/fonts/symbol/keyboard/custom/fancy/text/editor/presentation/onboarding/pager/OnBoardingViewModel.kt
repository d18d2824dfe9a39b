/*
 * Looks up the given key in OnBoardingEventMap, turns the matching string resource into text
 * through the application context, and passes the value built from that text to the analytics
 * repository inherited from BaseViewModel.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.onboarding.pager

import android.app.Application
import androidx.work.impl.constraints.trackers.g
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.FontApplication
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.OnBoardingEventMap

class OnBoardingViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
) : BaseViewModel(application, analyticsManager) {
    fun trackOnboardingEvent(key: String) {
        // A key missing from OnBoardingEventMap.events makes the lookup null, so the let block is
        // skipped and nothing is logged.
        OnBoardingEventMap.events[key]?.let { eventRes ->
            val event = getApplication<FontApplication>().getString(eventRes)
            val analyticsEvent = g(event).also {
                it.t(AnalyticsDestination.AMPLITUDE)
            }
            analyticsRepository.logEvent(analyticsEvent)
        }
    }
}
