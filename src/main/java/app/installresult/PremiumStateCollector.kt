/*
 * Watches the subscription state. A premium session clears the ad view, and any other state starts
 * ad event collection in the view model's scope.
 */
package app.installresult

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PremiumStateCollector(
    private val viewModel: WidgetInstallResultViewModel,
) {
    suspend fun collect() {
        viewModel.billingInteractor.getSubscriptionState().collectLatest { session ->
            if (session.isPremium()) {
                // Null makes the fragment hide its ad container.
                viewModel.adViewMutableState.value = null
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.getThemeRepository()) {
                    AdViewStateCollector(viewModel).collect()
                }
            }
        }
    }
}
