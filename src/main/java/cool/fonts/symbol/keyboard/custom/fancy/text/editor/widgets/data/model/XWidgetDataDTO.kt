/*
 * Plain widget record whose params field stays an unparsed String.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming or removing this class and its members.
 */
@Keep
data class XWidgetDataDTO(
    val id: String,
    val name: String,
    val typeName: String,
    val order: Int,
    val widgetFolder: String,
    val packVersion: Int,
    val params: String,
    val filterColor: String,
    val filterStyle: String
)
