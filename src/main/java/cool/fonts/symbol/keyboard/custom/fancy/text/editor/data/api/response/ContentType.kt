/*
 * Groups a list of CategoryResponse entries under a name, and ContentResponse holds a list of
 * these groups.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The Gson key names match the property names, so Gson and kotlinx.serialization read the same
 * JSON keys.
 */
@Keep
@Serializable
data class ContentType(

    @SerializedName("name") val name: String,
    @SerializedName("categories") val categories: List<CategoryResponse>,
)
