/*
 * Holds one theme decoded by Gson or kotlinx.serialization, nesting palette and dock objects;
 * every field stays null when its key is absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.storage.response.theme

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ThemeInfoResponse(
    @SerializedName("colorPalette")
    val colorPalette: ColorPaletteResponse? = null,
    @SerializedName("dock")
    val dock: DockResponse? = null,
    @SerializedName("items")
    val items: List<List<String>?>? = null,
    @SerializedName("localizedTitle")
    val localizedTitle: Map<String, String>? = null,
    @SerializedName("premium")
    val premium: Boolean? = null,
    @SerializedName("wallpaper")
    val wallpaper: Map<String, String>? = null
)
