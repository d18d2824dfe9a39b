/*
 * A no-argument action that starts cancelRatingClick for its view model in a coroutine on the
 * default dispatcher. It returns at once, without waiting for that work to finish.
 */
package app.consent

import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import kotlinx.coroutines.launch

internal class StartOtherBannersDownloadAction(
    private val receiver: MainActivityViewModel,
) : () -> Unit {
    override fun invoke() {
        val viewModel = receiver
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.default()) {
            cancelRatingClick(viewModel)
        }
    }
}
