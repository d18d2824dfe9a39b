/*
 * Pushes each emitted preview list into the dialog's adapter and, on later updates, resets the
 * preview pager to its first page.
 */
package app.theme.widgetsize

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size.MelvoVikSizeSelectBottomSheetDialog
import kotlinx.coroutines.flow.FlowCollector

class ListCollector(private val dialog: MelvoVikSizeSelectBottomSheetDialog) : FlowCollector<List<WidgetSizeItemUi>> {
    override suspend fun emit(value: List<WidgetSizeItemUi>) {
        with(dialog.widgetSizeAdapter) {
            // Read before submitList, so the first list given to an empty adapter leaves the pager
            // where it is.
            val isInit = itemCount > 0
            submitList(value) {
                if (isInit) {
                    dialog.binding.widgetPreview.setCurrentItem(0, false)
                }
            }
        }
    }
}
