package app.history

import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.locale.ModuleProvider

/**
 * The history screen's view model, registered in the graph (ViewModelModule.HistoryFactory). No
 * screen of the app shows it, so it holds only what the graph hands it.
 */
class HistoryViewModel(
    val moduleProvider: ModuleProvider,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
