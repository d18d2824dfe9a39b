/*
 * Holds a theme's color palette from a response, with each color as an optional string that stays
 * null when its key is absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.storage.response.theme

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ColorPaletteResponse(
    @SerializedName("closeColor")
    val closeColor: String? = null,

    @SerializedName("closeTintColor")
    val closeTintColor: String? = null,

    @SerializedName("currentPageIndicatorTintColor")
    val currentPageIndicatorTintColor: String? = null,

    @SerializedName("pageIndicatorTintColor")
    val pageIndicatorTintColor: String? = null,

    @SerializedName("saveColor")
    val saveColor: String? = null,

    @SerializedName("saveTintColor")
    val saveTintColor: String? = null,

    @SerializedName("tintColor")
    val tintColor: String? = null,
)
