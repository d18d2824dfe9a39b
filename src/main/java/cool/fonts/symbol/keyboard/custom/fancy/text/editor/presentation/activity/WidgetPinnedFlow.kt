package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import app.sdk.widget.OnWidgetPinnedObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/**
 * Whether a pinned icon widget has come through: true once the pin result was received and the
 * widget drew its first update.
 */
class WidgetPinnedFlow(
    private val source: Flow<OnWidgetPinnedObserver.State>,
    private val viewModel: MainActivityViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { state ->
            AppLogger.log("[Widgets] pinned state $state (license verified ${viewModel.isLicenseVerified})")
            collector.emit(state.hasOnReceive && state.hasOnUpdate)
        }
    }
}
