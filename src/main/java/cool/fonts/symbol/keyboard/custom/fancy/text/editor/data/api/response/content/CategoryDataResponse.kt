/*
 * Gson maps a category's nullable premium flag and its titles map, read from the JSON key "title".
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.api.response.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryDataResponse(
    @SerializedName("premium") val premium: Boolean?,
    @SerializedName("title") val titles: Map<String, String>?
)
