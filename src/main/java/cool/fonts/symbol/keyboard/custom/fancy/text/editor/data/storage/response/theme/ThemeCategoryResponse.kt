/*
 * Holds a category's title map, decoded by Gson or kotlinx.serialization; a missing "title" key
 * leaves it null.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.storage.response.theme

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ThemeCategoryResponse(
    @SerializedName("title")
    val title: Map<String, String>? = null
)
