/*
 * Records restored purchases once during the splash flow. If the step repository reports that
 * restore is not done, it suspends until the session manager's purchase results emit a Result. It
 * logs that Result's items, marks restore as done, and then tracks a RestorePurchaseEvent for each
 * item held in the session manager's items.
 */
package app.consent

import app.state.Result as ItemsResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import purchase.events.RestorePurchaseEvent
import logging.AppLogger
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

internal class TrackRestoredPurchases(
    private val viewModel: SplashViewModel
) {
    suspend fun run() {
        val sessionManager = viewModel.sessionManager
        val stepRepository = viewModel.stepRepository
        if (!stepRepository.isRestoreDone()) {
            AppLogger.info("[Splash] track restore purchase items")
            // Waits for the first purchase result that carries restored items
            val historyPurchases =
                sessionManager.getPurchaseResult()
                    .filterIsInstance<ItemsResult>()
                    .first()
                    .items
            AppLogger.info("[Splash] History purchases was restored $historyPurchases")
            stepRepository.markRestored()
            // Events come from the current value of sessionManager.items, not from the awaited
            // historyPurchases list.
            sessionManager.items.value.forEach {
                viewModel.eventTracker.track(
                    RestorePurchaseEvent(it.sku)
                )
            }
        }
    }
}
