/*
 * Handles the show-results click by saving the selection first and then sending ShowResults on the
 * given scope.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter

import kotlinx.coroutines.CoroutineScope

// Suspend lambda behind `onShowResultsClick`:
//   saveSelection()                        // suspending
//   eventChannel.send(scope, ShowResults)
internal class ShowResultsClickContinuation(
    private val viewModel: WidgetFilterViewModel,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        // This is awaited before the event is sent, so whatever handles ShowResults sees the saved
        // selection.
        viewModel.saveSelection()
        viewModel.eventChannel.sendEvent(scope, WidgetFilterViewModel.Action.ShowResults)
    }
}
