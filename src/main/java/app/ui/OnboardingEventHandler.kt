/*
 * Turns onboarding effects into actions: it opens subscription management, or handles a purchase
 * result. For a completed purchase, it reads the shared view model from the fragment. Success
 * finishes onboarding, failure posts an error-message event, and cancellation is only logged. The
 * fragment's getString needs it attached to a context when a failure arrives.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.ui.extensions.openSubscriptions
import billing2.PurchaseResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel as OnboardingSharedViewModel
import logging.AppLogger

class OnboardingEventHandler(private val viewModel: OnboardingStepBannerFragment) : (OnboardingViewModel.Effect) -> Unit {

    override fun invoke(effect: OnboardingViewModel.Effect) {
        when (effect) {
            OnboardingViewModel.Effect.OpenManageSubscriptions -> {
                viewModel.openSubscriptions()
            }
            is OnboardingViewModel.Effect.PurchaseCompleted -> {
                // Read only for purchase results, so the subscriptions branch never touches the
                // shared view model.
                val sharedViewModel = viewModel.sharedViewModel.value
                when (val result = effect.result) {
                    is PurchaseResult.Success -> {
                        AppLogger.log("[Onboarding] onPurchaseSuccess")
                        sharedViewModel.doFinish()
                    }
                    is PurchaseResult.Failure -> {
                        // The product id and exception message are logged before the user sees
                        // only a generic error text.
                        AppLogger.log("[Onboarding] PurchaseResult.Failure for ${result.productId} with exception ${result.exception.message}")
                        with(sharedViewModel) {
                            // The with block brings the shared view model into scope, so sendEvent
                            // is called on its viewModelScope.
                            viewModelScope.sendEvent(
                                OnboardingSharedViewModel.OnboardingEvent.ShowErrorMessage(
                                    viewModel.getString(R.string.error_something_went_wrong)
                                )
                            )
                        }
                    }
                    is PurchaseResult.Cancelled -> {
                        AppLogger.log("[Onboarding] PurchaseResult.Cancelled")
                    }
                }
            }
        }
    }
}
