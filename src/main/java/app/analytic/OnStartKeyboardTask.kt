package app.analytic

import analytics.interactor.AnalyticsTracker
import app.actions.ExceptionObserver
import app.analytics.events2.KeyboardOpenedCounterEvent
import app.dao.ContentDao
import app.locale.ModuleProvider

/** What a keyboard start needs: the dispatchers and exception emitter it runs with, the open counter and analytics. */
class KeyboardStart(
    val dispatcherProvider: ModuleProvider,
    val exceptionsEmitter: ExceptionObserver,
    val openCounter: ContentDao,
    val analytics: AnalyticsTracker,
)

/**
 * Runs when the keyboard starts outside a demo: once a day it reports how often the keyboard was
 * opened since the last report (the text input manager counts the openings) and starts a new count.
 */
class OnStartKeyboardTask(private val start: KeyboardStart) {
    suspend fun run() {
        val counter = start.openCounter
        if (System.currentTimeMillis() - counter.getKeyboardOpenCountUpdatedTimeMillis() >= REPORT_INTERVAL_MILLIS) {
            start.analytics.track(KeyboardOpenedCounterEvent(counter.getKeyboardOpenCountTotal()))
            counter.resetKeyboardOpenCounter()
        }
    }

    private companion object {
        const val REPORT_INTERVAL_MILLIS = 24 * 60 * 60 * 1000L
    }
}
