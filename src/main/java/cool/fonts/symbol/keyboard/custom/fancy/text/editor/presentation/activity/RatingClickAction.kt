/*
 * Gathers the local user id, the premium status and whether the install release matches the
 * current minor version, then sends them as an OpenSupport event.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import kotlinx.coroutines.CoroutineScope

class RatingClickAction(private val viewModel: MainActivityViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {

        val id = viewModel.appPreferenceStorage.getLocalUserId()
        // Reads the subscription state once, so later changes don't alter this event.
        val isPremium = viewModel.billingInteractor.getSubscriptionState().value.isPremium()
        // substringBeforeLast drops the patch part, turning "2.85.2" into "2.85"; the flag is true
        // only when the stored install version equals that exactly.
        val hasUpdateCode = viewModel.appPreferenceStorage.getInstallReleaseVersion() == "2.85.2".substringBeforeLast(".")
        val action = MainActivityViewModel.Event.OpenSupport(id, isPremium, hasUpdateCode)

        viewModel.handleEvent(scope, action)
    }
}
