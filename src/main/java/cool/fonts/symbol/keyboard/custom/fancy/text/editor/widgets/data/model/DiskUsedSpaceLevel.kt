/*
 * Serializable model pairing optional ring items and ring image items under one serial name.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("diskUsedSpaceLevel")
data class DiskUsedSpaceLevel(
    val ring: List<RingItem>? = null,
    val image: List<RingImageItem>? = null
)
