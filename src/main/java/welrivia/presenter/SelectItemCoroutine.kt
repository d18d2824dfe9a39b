/*
 * Marks one sticker font as selected in the flat font list and in every category group. It then
 * publishes both lists and the chosen item in a single state update.
 */
package welrivia.presenter

import app.theme.group.ItemGroup
import kotlinx.coroutines.flow.update
import font.item.StickerFontItem

fun StickerFontHeaderPresenter.selectStickerFontItem(fontItem: StickerFontItem) {
    val fonts = state.value.fonts.map {
        // An item is copied with isSelected set to true only when its id equals the chosen id, so
        // any earlier selection is cleared.
        it.copy(isSelected = it.id == fontItem.id)
    }
    val categories = state.value.stickerFontCategories.map { group ->
        ItemGroup(
            header = group.header,
            items = group.items.map { item ->
                item.copy(fontItem = item.fontItem.copy(isSelected = item.fontItem.id == fontItem.id))
            }.toMutableList()
        )
    }
    stateFlow.update {
        it.copy(
            fonts = fonts,
            stickerFontCategories = categories,
            selectedStickerFont = fontItem
        )
    }
}
