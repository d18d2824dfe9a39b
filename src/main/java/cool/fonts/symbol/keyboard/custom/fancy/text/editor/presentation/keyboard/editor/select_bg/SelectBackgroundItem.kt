/*
 * Row types of the background picker list: the gallery entry, a category title, and that
 * category's image row tagged with the title.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg

import app.selectbg.SelectBgItemUi

sealed interface SelectBackgroundItem {

    data class SectionTitleUi(val title: String) : SelectBackgroundItem

    data class SectionItemsUi(val list: ArrayList<SelectBgItemUi.BgImageUi>, val tag: String) : SelectBackgroundItem

    data object SectionPickGalleryUi : SelectBackgroundItem

}
