package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.britenix

import app.britenix.BritenixHeader
import app.britenix.BritenixItem
import app.keyboard.compose.ComponentLocator
import app.theme.group.ItemGroup
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects the britenix groups provided by the keyboard component of [view]
 * and hands every emission to a [BritenixFlowCollector].
 */
class BritenixFlowCollectionCoroutine(private val view: BritenixKeyboardView) {

    /**
     * Suspends for as long as the britenix flow runs; every emission goes to one collector bound to
     * this view.
     */
    suspend operator fun invoke() {
        val britenixFlow = ComponentLocator.imeService(view).getInputListener().get() as StateFlow<List<ItemGroup<BritenixHeader, BritenixItem>>>
        britenixFlow.collect(BritenixFlowCollector(view))
    }
}
