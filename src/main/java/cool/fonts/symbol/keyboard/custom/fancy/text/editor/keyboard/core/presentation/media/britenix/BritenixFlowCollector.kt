package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.britenix

import app.theme.group.ItemGroup
import app.britenix.BritenixHeader
import app.britenix.BritenixItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BritenixFlowCollector(private val view: BritenixKeyboardView) :
    FlowCollector<List<ItemGroup<BritenixHeader, BritenixItem>>> {

    override suspend fun emit(value: List<ItemGroup<BritenixHeader, BritenixItem>>) {
        // Both adapters are updated on the main thread.
        withContext(Dispatchers.Main) {
            view.britenixAdapter.submitGroups(value)
            // toMutableList hands the tabs adapter a new list, apart from the one given to the
            // britenix adapter.
            view.headersAdapter.setItems(ArrayList(value))
        }
    }
}
