/*
 * Saves the filter selection and only then sends NavigateBack, which the fragment answers by
 * popping its back stack.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onBackClickSuspend(
    viewModel: WidgetFilterViewModel
) {
    viewModel.saveSelection()
    viewModel.eventChannel.sendEvent(this, WidgetFilterViewModel.Action.NavigateBack)
}
