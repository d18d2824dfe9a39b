/*
 * Collects the view model's web view events, handing each to a PageEventCollector, and suspends
 * until that flow ends.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

class CollectStateCoroutine(
    val viewModel: GarmeLixViewModel,
) {
    suspend fun run() {
            viewModel.webViewEventInteractor.getEvents().collect(PageEventCollector(viewModel))
    }
}
