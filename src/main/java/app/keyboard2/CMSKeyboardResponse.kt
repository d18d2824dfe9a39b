/*
 * Holds the keyboard appearance and layout settings read from a JSON response, one property per
 * JSON key. Gson's SerializedName, imported under the alias ConfigKey, ties each property to its
 * key, so a property can be renamed without changing the JSON. Colours are kept as raw strings,
 * and buttons use KeyboardButtonResponse objects.
 */
package app.keyboard2

import com.google.gson.annotations.SerializedName as ConfigKey

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. That lets
 * Gson build an instance in which any key absent from the JSON stays null. Because every property
 * is nullable, including the numeric ones such as bgBrightness, callers can tell a missing value
 * from an explicit zero or false, and they must handle null themselves. keyboardButtons is a list
 * of lists, so both the outer and the inner lists may be null or empty. Being a data class,
 * equality and copy() cover every listed property.
 */
data class CMSKeyboardResponse(
    @ConfigKey("premium")
    val premium: Boolean? = null,
    @ConfigKey("tintColor")
    val tintColor: String? = null,
    @ConfigKey("accentColor")
    val accentColor: String? = null,
    @ConfigKey("keyboardButtonBackgroundColor")
    val keyboardButtonBackgroundColor: String? = null,
    @ConfigKey("extraKeyboardButtonBackgroundColor")
    val extraKeyboardButtonBackgroundColor: String? = null,
    @ConfigKey("firstGroupBackgroundColor")
    val firstGroupBackgroundColor: String? = null,
    @ConfigKey("firstGroupTintColor")
    val firstGroupTintColor: String? = null,
    @ConfigKey("secondGroupAccentColor")
    val secondGroupAccentColor: String? = null,
    @ConfigKey("secondGroupBackgroundColor")
    val secondGroupBackgroundColor: String? = null,
    @ConfigKey("secondGroupTintColor")
    val secondGroupTintColor: String? = null,
    @ConfigKey("thirdGroupAccentColor")
    val thirdGroupAccentColor: String? = null,
    @ConfigKey("thirdGroupBackgroundColor")
    val thirdGroupBackgroundColor: String? = null,
    @ConfigKey("thirdGroupTintColor")
    val thirdGroupTintColor: String? = null,
    @ConfigKey("transcriptionBackgroundColor")
    val transcriptionBackgroundColor: String? = null,
    @ConfigKey("transcriptionTextColor")
    val transcriptionTextColor: String? = null,
    @ConfigKey("unlockBackgroundColor")
    val unlockBackgroundColor: String? = null,
    @ConfigKey("unlockTextColor")
    val unlockTextColor: String? = null,
    @ConfigKey("backspaceButton")
    val backspaceButton: KeyboardButtonResponse? = null,
    @ConfigKey("buttonAnimationURLs")
    val buttonAnimationURLs: List<String>? = null,
    @ConfigKey("emojiButton")
    val emojiButton: KeyboardButtonResponse? = null,
    @ConfigKey("extraSymbolsSetButtons")
    val extraSymbolsSetButtons: KeyboardButtonResponse? = null,
    @ConfigKey("keyboardButtons")
    val keyboardButtons: List<List<KeyboardButtonResponse>>? = null,
    @ConfigKey("nextKeyboardButton")
    val nextKeyboardButton: KeyboardButtonResponse? = null,
    @ConfigKey("numbersSetButtons")
    val numbersSetButtons: KeyboardButtonResponse? = null,
    @ConfigKey("returnButton")
    val returnButton: KeyboardButtonResponse? = null,
    @ConfigKey("shiftButton")
    val shiftButton: KeyboardButtonResponse? = null,
    @ConfigKey("spaceButton")
    val spaceButton: KeyboardButtonResponse? = null,
    @ConfigKey("rootButtonResourcePath")
    val rootButtonResourcePath: String? = null,
    @ConfigKey("keyRoundCornerValue")
    val keyRoundCornerValue: Float? = null,
    @ConfigKey("bgBrightness")
    val bgBrightness: Int? = null,
    @ConfigKey("keyBgTransparency")
    val keyBgTransparency: Int? = null,
    @ConfigKey("glideTrailBackgroundColor")
    val glideTrailBackgroundColor: String? = null,
)
