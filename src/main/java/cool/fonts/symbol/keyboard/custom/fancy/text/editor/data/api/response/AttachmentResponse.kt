/*
 * Holds one attachment entry from an API response; Gson reads it by the SerializedName keys and
 * kotlinx.serialization by the matching property names.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.api.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx.serialization needs every key present, even the nullable
 * encryptionKey; Keep stops shrinking from removing the class.
 */
@Keep
@Serializable
data class AttachmentResponse(

    @com.google.gson.annotations.SerializedName("name")
    public val name: String,

    @com.google.gson.annotations.SerializedName("size")
    public val size: Long,

    @com.google.gson.annotations.SerializedName("hash")
    public val hash: String,

    @com.google.gson.annotations.SerializedName("location")
    public val location: String,

    @com.google.gson.annotations.SerializedName("encryptionKey")
    public val encryptionKey: String?,

    @com.google.gson.annotations.SerializedName("lazy")
    public val lazy: Boolean

)
