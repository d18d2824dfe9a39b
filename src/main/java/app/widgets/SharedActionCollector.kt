/*
 * Reacts to widget actions from the shared view model's event flow. The flow is tied to the view
 * lifecycle and narrowed by FilteredFlow to WidgetAction items. Each OpenWidgetPreview copies its
 * widget id and size into the widgets view model.
 */
package app.widgets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.keyboard.event.UiAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects WidgetAction events from the shared view model's event flow.
 */
class SharedActionCollector(
    private val fragment: WidgetsTabFragment
) {

    suspend fun collect() {
        FilteredFlow(
            fragment.sharedViewModel.sharedEvents.flowWithLifecycle(
                fragment.viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            )
        )
            .collect {
                when (it) {
                    is UiAction.WidgetAction.OpenWidgetPreview -> {
                        val widgetsViewModel = fragment.widgetsViewModel
                        widgetsViewModel.pinnedAppWidgetId = it.appWidgetId
                        widgetsViewModel.pendingText = it.appWidgetSize
                        // Clears previewEvents only if it still equals this action, so a newer
                        // preview event stored meanwhile is kept.
                        fragment.sharedViewModel.previewEvents.compareAndSet(it, null)
                    }
                }
            }
    }

    /**
     * Passes on only the WidgetAction items of the upstream flow.
     */
    class FilteredFlow(private val upstream: Flow<*>) : Flow<UiAction.WidgetAction> {
        override suspend fun collect(collector: FlowCollector<UiAction.WidgetAction>) {
            upstream.collect {
                // Items that are not a WidgetAction are dropped without emitting.
                when (it) {
                    is UiAction.WidgetAction -> collector.emit(it)
                    else -> {}
                }
            }
        }
    }
}
