/*
 * Holds a keyboard theme's premium flag and its color values as they arrive in a response,
 * decodable by both Gson and kotlinx.serialization. Every field is nullable and defaults to null,
 * so a key missing from the input leaves that field null instead of failing decoding, and callers
 * must handle null for each value.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.storage.response.keyboard_theme

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
internal data class KeyboardThemeInfoResponse(
    @SerializedName("premium")
    val premium: Boolean? = null,
    @SerializedName("tintColor")
    val tintColor: String? = null,
    @SerializedName("accentColor")
    val accentColor: String? = null,
    @SerializedName("keyboardButtonBackgroundColor")
    val keyboardButtonBackgroundColor: String? = null,
    @SerializedName("extraKeyboardButtonBackgroundColor")
    val extraKeyboardButtonBackgroundColor: String? = null,
    @SerializedName("firstGroupBackgroundColor")
    val firstGroupBackgroundColor: String? = null,
    @SerializedName("firstGroupTintColor")
    val firstGroupTintColor: String? = null,
    @SerializedName("secondGroupAccentColor")
    val secondGroupAccentColor: String? = null,
    @SerializedName("secondGroupBackgroundColor")
    val secondGroupBackgroundColor: String? = null,
    @SerializedName("secondGroupTintColor")
    val secondGroupTintColor: String? = null,
    @SerializedName("thirdGroupAccentColor")
    val thirdGroupAccentColor: String? = null,
    @SerializedName("thirdGroupBackgroundColor")
    val thirdGroupBackgroundColor: String? = null,
    @SerializedName("thirdGroupTintColor")
    val thirdGroupTintColor: String? = null,
    @SerializedName("transcriptionBackgroundColor")
    val transcriptionBackgroundColor: String? = null,
    @SerializedName("transcriptionTextColor")
    val transcriptionTextColor: String? = null,
    @SerializedName("unlockBackgroundColor")
    val unlockBackgroundColor: String? = null,
    @SerializedName("unlockTextColor")
    val unlockTextColor: String? = null
)
