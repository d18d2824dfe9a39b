package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.icon.IconCover

/** A category of the icon cover gallery (an icon pack) with its icons. */
data class IconCoverCategory(
    val data: IconCategoryData,
    val icons: List<IconCover>
)
