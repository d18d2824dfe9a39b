/*
 * Models a theme item as one of two cases that share id, group, rootPath and infoPath. An icon
 * item adds an analytics name and an optional IconInfo, and a widget item adds a WidgetType and an
 * optional WidgetInfoDTO. Because the interface is sealed, a when over these two cases is
 * exhaustive.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.theme.item

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.widget.WidgetInfoDTO
import app.widget2.WidgetType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.theme.IconInfo

sealed interface ThemeItemDTO {
    val id: String
    val group: String
    val rootPath: String
    val infoPath: String

    data class IconItemDTO(
        override val id: String,
        override val group: String,
        override val rootPath: String,
        override val infoPath: String,
        val analyticsName: String,
        val info: IconInfo?
    ) : ThemeItemDTO

    data class WidgetItemDTO(
        override val id: String,
        override val group: String,
        override val rootPath: String,
        override val infoPath: String,
        val type: WidgetType,
        val info: WidgetInfoDTO?
    ) : ThemeItemDTO
}
