package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

/**
 * PanelItem: Một item trong bảng
 */
@Serializable
data class PanelItem(
    val frame: Frame,
    
    @Serializable(with = PanelItemTypeSerializer::class)
    val type: PanelItemType          // Loại item
)
