package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

/**
 * NumberStyle: Định nghĩa cách hiển thị số
 */
@Serializable
data class NumberStyle(
    val multiplier: Int? = null,                 // Hệ số nhân
    val maximumFractionDigits: Int? = null  // Số chữ số thập phân tối đa
)
