package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Shows each icon-cover message on the main screen (a Show event). */
class IconCoverMessageCollector(
    private val viewModel: MainActivityViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.handleEvent(scope, MainActivityViewModel.Event.Show(value))
    }
}
