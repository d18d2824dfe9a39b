package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.layout.KeyboardLatinLayout
import settings.ui.LatinLayoutItemUi

/**
 * Maps incoming [KeyboardLatinLayout] lists to [LatinLayoutItemUi] lists and sends them to [downstream].
 * @param downstream collector that receives the UI items
 */
internal class MappedLanguagesFlow(
    private val downstream: FlowCollector<List<LatinLayoutItemUi>>,
) : FlowCollector<List<KeyboardLatinLayout>> {
    /**
     * Emits one output list per input list, with the same size and order. An empty input gives an
     * empty list.
     */
    override suspend fun emit(value: List<KeyboardLatinLayout>) {
        downstream.emit(
            value.mapLayoutToUiItem(),
        )
    }

    /**
     * Creates [LatinLayoutItemUi] from [KeyboardLatinLayout] as a list.
     */
    private fun List<KeyboardLatinLayout>.mapLayoutToUiItem() = map {
        // Only the id, the name and the enabled flag are carried over.
        LatinLayoutItemUi(
            id = it.id,
            latinLayoutName = it.latinLayoutName,
            isEnabled = it.isEnabled,
        )
    }
}
