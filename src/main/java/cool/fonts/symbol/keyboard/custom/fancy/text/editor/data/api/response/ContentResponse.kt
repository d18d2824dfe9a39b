/*
 * Models a response body: a hash plus a list of ContentType entries.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Kept from shrinking so that reflection-based parsing still finds the class and its fields.
 */
@Keep
@Serializable
data class ContentResponse(

    @SerializedName("hash") val hash: String,
    @SerializedName("types") val types: List<ContentType>,
)
