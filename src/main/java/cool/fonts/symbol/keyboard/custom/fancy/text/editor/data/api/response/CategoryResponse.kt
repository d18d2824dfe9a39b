/*
 * Holds one API category with its nested ItemResponse list, under the same JSON keys for Gson and
 * kotlinx.serialization.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.api.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only info may be null, and with no defaults every key, items included, must appear for
 * kotlinx.serialization.
 */
@Keep
@Serializable
data class CategoryResponse(

    @com.google.gson.annotations.SerializedName("name")
    public val name: String,

    @com.google.gson.annotations.SerializedName("order")
    public val order: Int,

    @com.google.gson.annotations.SerializedName("info")
    public val info: String?,

    @com.google.gson.annotations.SerializedName("hash")
    public val hash: String,

    @com.google.gson.annotations.SerializedName("items")
    public val items: List<ItemResponse>

)
