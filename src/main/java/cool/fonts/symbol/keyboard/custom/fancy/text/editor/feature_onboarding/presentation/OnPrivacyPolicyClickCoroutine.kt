/*
 * Opens the privacy policy in a web browser by sending an OpenWebBrowserUrl event whose URL is
 * gdprInteractor's label.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation

import kotlinx.coroutines.CoroutineScope

class OnPrivacyPolicyClickCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: OnboardingViewModel
) {

    suspend fun invokeSuspend() {
        val privacyPolicyUrl = viewModel.gdprInteractor.label

        // with(viewModel) brings the view model's sendEvent, called as a CoroutineScope extension,
        // into scope.
        with(viewModel) {
            scope.sendEvent(OnboardingViewModel.OnboardingEvent.OpenWebBrowserUrl(url = privacyPolicyUrl))
        }
    }
}
