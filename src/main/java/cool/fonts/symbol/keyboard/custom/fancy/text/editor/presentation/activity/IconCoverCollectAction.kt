/*
 * Builds a chain of flows from the widget-pinned state observer down to IconCoverMessageCollector,
 * so each value that passes the filter reaches the view model as the localized icon-cover message.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import kotlinx.coroutines.CoroutineScope
import app.locale.ResourceProvider
import app.sdk.widget.OnWidgetPinnedObserver

class IconCoverCollectAction(
    private val observer: OnWidgetPinnedObserver,
    private val viewModel: MainActivityViewModel,
    private val resourceProvider: ResourceProvider
) {
    suspend fun invoke(scope: CoroutineScope) {

        val pinnedFlow = WidgetPinnedFlow(observer.observeState(), viewModel)
        val trueFlow = TrueFilterFlow(pinnedFlow)
        val messageFlow = IconCoverStringFlow(trueFlow, resourceProvider)
        messageFlow.collect(IconCoverMessageCollector(viewModel, scope))
    }
}
