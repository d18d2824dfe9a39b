/*
 * Handles a rating chosen in the rating component. It first closes the component, then either
 * opens the Play Store or, for lower ratings, starts two background jobs on the view model's IO
 * dispatcher.
 */
package app.consent

import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.RatingClickAction
import kotlinx.coroutines.launch

internal class BannerProgressHandler(
    private val receiver: MainActivityViewModel,
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        val viewModel = receiver
        val dispatchers = viewModel.dispatcherProvider
        with(viewModel) {
            ratingComponent.dismiss()
        }

        // The threshold is inclusive: a rating of 5 opens the Play Store and 4 takes the other
        // branch. The two jobs below run independently, in no fixed order.
        if (progress >= 5) {
            with(viewModel) {
                handleEvent(viewModelScope, MainActivityViewModel.Event.OpenPlayStore)
            }
        } else {
            viewModel.viewModelScope.launch(dispatchers.io()) {
                trackOpenSupport(viewModel)
            }

            viewModel.viewModelScope.launch(dispatchers.io()) {
                RatingClickAction(viewModel)(this)
            }
        }
    }
}
