/*
 * Describes one item: optional name and info text, an integer order, a hash and its attachments.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only name and info may be null; with kotlinx.serialization, a missing order, hash or attachments
 * key fails decoding because none has a default.
 */
@Keep
@Serializable
data class ItemResponse(

    @SerializedName("name") val name: String?,
    @SerializedName("order") val order: Int,
    @SerializedName("info") val info: String?,
    @SerializedName("hash") val hash: String,
    @SerializedName("attachments") val attachments: List<AttachmentResponse>,
)
