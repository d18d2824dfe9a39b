/*
 * Serializable panel model holding items plus optional base and overlay images and a base mode.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

/**
 * Only items has no default, so decoding input without it fails.
 */
@Serializable
data class Panel(
    val baseImage: String? = null,
    val items: List<PanelItem>,
    val overlayImage: String? = null,
    val baseMode: String? = null
)
