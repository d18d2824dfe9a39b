package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.storage.response.keyboard_theme

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
internal data class KeyboardThemeInfoResponse(
    @SerializedName("premium")
    val premium: Boolean? = null,
    @SerializedName("tintColor")
    private val tintColor: String? = null,
    @SerializedName("accentColor")
    private val accentColor: String? = null,
    @SerializedName("keyboardButtonBackgroundColor")
    private val keyboardButtonBackgroundColor: String? = null,
    @SerializedName("extraKeyboardButtonBackgroundColor")
    private val extraKeyboardButtonBackgroundColor: String? = null,
    @SerializedName("firstGroupBackgroundColor")
    private val firstGroupBackgroundColor: String? = null,
    @SerializedName("firstGroupTintColor")
    private val firstGroupTintColor: String? = null,
    @SerializedName("secondGroupAccentColor")
    private val secondGroupAccentColor: String? = null,
    @SerializedName("secondGroupBackgroundColor")
    private val secondGroupBackgroundColor: String? = null,
    @SerializedName("secondGroupTintColor")
    private val secondGroupTintColor: String? = null,
    @SerializedName("thirdGroupAccentColor")
    private val thirdGroupAccentColor: String? = null,
    @SerializedName("thirdGroupBackgroundColor")
    private val thirdGroupBackgroundColor: String? = null,
    @SerializedName("thirdGroupTintColor")
    private val thirdGroupTintColor: String? = null,
    @SerializedName("transcriptionBackgroundColor")
    private val transcriptionBackgroundColor: String? = null,
    @SerializedName("transcriptionTextColor")
    private val transcriptionTextColor: String? = null,
    @SerializedName("unlockBackgroundColor")
    private val unlockBackgroundColor: String? = null,
    @SerializedName("unlockTextColor")
    private val unlockTextColor: String? = null
)
