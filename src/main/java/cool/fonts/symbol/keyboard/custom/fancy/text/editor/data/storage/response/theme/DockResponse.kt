/*
 * Describes a theme's dock section: an optional background color string, blur radius and list of
 * item strings, each null when missing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.storage.response.theme

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DockResponse(
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,

    @SerializedName("blurRadius")
    val blurRadius: Int? = null,

    @SerializedName("items")
    val items: List<String>? = null,
)
