/*
 * Serializable holder for a list of text items tagged with a serial name.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is what kotlinx.serialization uses as this class's type discriminator in
 * polymorphic data.
 */
@Serializable
@SerialName("diskFreeSpace")
data class DiskFreeSpace(
    val text: List<TextItem>
)
