/*
 * Models a theme entry as either an icon or a widget, and both expose a shared group string. Each
 * carries a root path and an info path, and its info object is nullable, so callers must handle it
 * being missing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.theme

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.widget.WidgetInfoDTO
import app.widget2.WidgetType

sealed interface ThemeItem {

    val group: String

    data class IconItem(
        val id: String,
        override val group: String,
        val rootPath: String,
        val infoPath: String,
        val analyticsName: String,
        val info: IconInfo?
    ): ThemeItem

    data class WidgetItem(
        val id: String,
        override val group: String,
        val rootPath: String,
        val infoPath: String,
        val type: WidgetType,
        val info: WidgetInfoDTO?
    ): ThemeItem
}
