package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

/**
 * RingImageItem: Ảnh trong vòng với giá trị bắt đầu
 */
@Serializable
data class RingImageItem(
    val fromValue: Float,    // Giá trị bắt đầu
    val image: String        // Ảnh
)
