/*
 * Asks for the in-app review unless the remote config selects the "app_dialog" rating variant.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class InAppReviewRequestAction(private val viewModel: MainActivityViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val variant = viewModel.remoteConfigDataSource.getRatingDialogVariant()

        // Any other variant, including an unexpected value, waits two seconds and then sends
        // ShowInappReview. The wait is cancelled along with the caller's coroutine.
        if (variant != "app_dialog") {
            delay(2000)

            viewModel.handleEvent(scope, MainActivityViewModel.Event.ShowInappReview)
        }
    }
}
