/*
 * Forwards a rating-click cancellation to the view model's rating component.
 */
package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel

fun cancelRatingClick(viewModel: MainActivityViewModel) {
    viewModel.ratingComponent.cancel()
}
