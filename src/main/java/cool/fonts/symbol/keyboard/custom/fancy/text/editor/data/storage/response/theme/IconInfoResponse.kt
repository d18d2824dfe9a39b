/*
 * Holds one icon entry decoded by Gson or kotlinx.serialization: titles keyed by string, an icon
 * string and app ids, each null when absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.storage.response.theme

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class IconInfoResponse(
    @SerializedName("localizedTitle")
    val localizedTitle: Map<String, String>? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("asociatedAppIds")
    val asociatedAppIds: List<String>? = null,
)
