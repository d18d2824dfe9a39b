/*
 * Holds a theme's widget settings as strings. Every field is nullable and defaults to null, so
 * keys missing from the response come through as null.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.storage.response.theme

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys and kotlinx serialization reads the property names, which
 * match here.
 */
@Serializable
data class WidgetInfoResponse(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("layout")
    val layout: String? = null,
    @SerializedName("accentColor")
    val accentColor: String? = null,
    @SerializedName("accentFont")
    val accentFont: String? = null,
    @SerializedName("background")
    val background: String? = null
)
