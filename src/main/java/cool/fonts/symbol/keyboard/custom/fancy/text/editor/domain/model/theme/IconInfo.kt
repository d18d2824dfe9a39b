/*
 * Serializable icon details; appPackageName is mutable and decodes to null when absent from input.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.theme

import kotlinx.serialization.Serializable

@Serializable
data class IconInfo(
    val titles: Map<String, String>,
    val iconPath: String,
    val packageNames: List<String>,
    var appPackageName: String? = null
)
