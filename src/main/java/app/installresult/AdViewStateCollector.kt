/*
 * Turns each ad event into the ad view to show, or null, and writes it to the view model's ad
 * state.
 */
package app.installresult

import ads.events.AdViewState
import kotlinx.coroutines.flow.collectLatest

class AdViewStateCollector(
    private val viewModel: WidgetInstallResultViewModel,
) {
    suspend fun collect() {
        viewModel.adsInteractor.events.collectLatest {
            val view = when (it) {
                is AdViewState.Loaded -> it.view
                is AdViewState.LoadFailed -> null
                // A hidden ad asks the interactor to resume and clears the view that was shown.
                AdViewState.Hidden -> {
                    viewModel.adsInteractor.resume()
                    null
                }
            }
            viewModel.adViewMutableState.value = view
        }
    }
}
