/*
 * Checks whether the trial product offers a trial and stores that flag and a trial button text in
 * the state. It then logs the flag and starts BillingInfoCoroutine on the IO dispatcher.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import logging.AppLogger
import kotlinx.coroutines.launch

private class TrialCheckCoroutine(
    private val viewModel: StepBannerViewModel
) {
    private val state = viewModel.state

    suspend fun run() {
        val isTrialAvailable = state.let { state ->
            val productIds = listOf("fonts.android.sub.gr1.1w3trial_5")
            val productsDetails = viewModel.billingInteractor.syncItems(productIds)

            // Получаем из инфы о покупке - есть ли пробный период
            val product = productsDetails.firstOrNull { it.productId == "fonts.android.sub.gr1.1w3trial_5" }
            // If the product is not returned, the trial is treated as available.
            val isTrialAvailable = product?.hasTrial ?: true

            val currentState = state.value
            val newState = currentState.copy(
                isTrialButtonVisible = isTrialAvailable,
                trialButtonText = viewModel.getTrialButtonText(false)
            )
            state.value = newState

            isTrialAvailable
        }

        AppLogger.instance.info("[Onboarding] doCheckTrial isTrialAvailable=$isTrialAvailable")

        // The state must be written first because BillingInfoCoroutine reads isTrialButtonVisible
        // from it. The launched job is not awaited, so run returns before billing info is ready.
        viewModel.viewModelScope.launch(
            viewModel.dispatcherProvider.io()
        ) {
            BillingInfoCoroutine(viewModel).run()
        }
    }
}
