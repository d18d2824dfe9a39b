/*
 * Routes each WidgetAction from the widget list to the fragment's view model. Install sends an
 * OpenSelectWidgetSize effect, while UnlockWithCoins and WatchAds each launch a coroutine object
 * on the io dispatcher in the view model's scope. The handler keeps no state and reads the view
 * model from the fragment on every call.
 */
package app.widget5

import androidx.lifecycle.viewModelScope
import app.widget5.ThemeSetupWidgetsTabViewModel.Effect
import melvovik.WidgetAction
import kotlinx.coroutines.launch
import logging.AppLogger

class ThemeSetupActionHandler(private val fragment: ThemeSetupWidgetsTabFragment) : (WidgetAction) -> Unit {
    override fun invoke(action: WidgetAction) {
        // The val is assigned exactly once in each branch, which Kotlin accepts as a definite
        // assignment.
        val viewModel: ThemeSetupWidgetsTabViewModel
        when(action) {
            is WidgetAction.Install -> {
                viewModel = fragment.viewModel
                val item = action.item
                // Install does no work itself. The item's name sent here is the name
                // SelectWidgetSizeResultListener later uses to find the item again.
                viewModel.events.sendEvent(
                    viewModel.viewModelScope,
                    Effect.OpenSelectWidgetSize(
                        themeId = viewModel.themeId,
                        widgetName = item.name,
                        quote = item.title
                    )
                )
            }
            is WidgetAction.UnlockWithCoins -> {
                viewModel = fragment.viewModel
                // Spending the coins and unlocking run on the io dispatcher.
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    UnlockWidgetWithCoinsCoroutine(action.item, viewModel)()
                }
            }
            is WidgetAction.WatchAds -> {
                viewModel = fragment.viewModel
                // This line only records the request. The unlock itself happens in
                // WatchAdsForWidgetCoroutine.
                AppLogger.log("[Global Fonts][ThemeSetupWidget] request unlock widget with ads ${action.item}")
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    WatchAdsForWidgetCoroutine(action.item, viewModel)()
                }
            }
        }
    }
}
