/*
 * Logs a support-tapped analytics event through the view model's analytics interactor when support
 * is opened.
 */
package app.consent

import analytics.events2.SupportTappedEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel

fun trackOpenSupport(viewModel: MainActivityViewModel) {
    viewModel.analyticInteractor.logEvent(SupportTappedEvent())
}
