/*
 * Opens the terms of use in a web browser by sending an OpenWebBrowserUrl onboarding event through
 * the view model's sendEvent on the given scope.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation

import kotlinx.coroutines.CoroutineScope

class OnTermsOfUseClickCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: OnboardingViewModel
) {

    suspend fun invokeSuspend() {
        viewModel.gdprInteractor

        // The address is a fixed constant, so changing it means editing this string.
        val termsOfUseUrl = "http://fonts-keyboard.example/andrfonts/terms/en/?without_cross=true"

        with(viewModel) {
            scope.sendEvent(OnboardingViewModel.OnboardingEvent.OpenWebBrowserUrl(url = termsOfUseUrl))
        }
    }
}
