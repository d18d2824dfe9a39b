/*
 * Holds one keyboard theme as a plain data carrier. Colours are unparsed strings, key settings are
 * nested ButtonConfigDTO values, animations are a list of URL strings, and a few numbers tune
 * corner radius, brightness and key transparency. No validation or conversion happens here, so
 * colour formats, list shapes and numeric ranges are left to the code that reads these properties.
 * As a data class, it gets value equality, copy and component functions over every property.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.keyboard.theme

import button.config.ButtonConfigDTO

import app.json.ConfigKey

internal data class KeyboardThemeConfigDTO(
    @field:ConfigKey("premium") val premium: Boolean? = null,
    @field:ConfigKey("tintColor") val tintColor: String? = null,
    @field:ConfigKey("accentColor") val accentColor: String? = null,
    @field:ConfigKey("keyboardButtonBackgroundColor") val keyboardButtonBackgroundColor: String? = null,
    @field:ConfigKey("extraKeyboardButtonBackgroundColor") val extraKeyboardButtonBackgroundColor: String? = null,
    @field:ConfigKey("firstGroupBackgroundColor") val firstGroupBackgroundColor: String? = null,
    @field:ConfigKey("firstGroupTintColor") val firstGroupTintColor: String? = null,
    @field:ConfigKey("secondGroupAccentColor") val secondGroupAccentColor: String? = null,
    @field:ConfigKey("secondGroupBackgroundColor") val secondGroupBackgroundColor: String? = null,
    @field:ConfigKey("secondGroupTintColor") val secondGroupTintColor: String? = null,
    @field:ConfigKey("thirdGroupAccentColor") val thirdGroupAccentColor: String? = null,
    @field:ConfigKey("thirdGroupBackgroundColor") val thirdGroupBackgroundColor: String? = null,
    @field:ConfigKey("thirdGroupTintColor") val thirdGroupTintColor: String? = null,
    @field:ConfigKey("transcriptionBackgroundColor") val transcriptionBackgroundColor: String? = null,
    @field:ConfigKey("transcriptionTextColor") val transcriptionTextColor: String? = null,
    @field:ConfigKey("unlockBackgroundColor") val unlockBackgroundColor: String? = null,
    @field:ConfigKey("unlockTextColor") val unlockTextColor: String? = null,
    @field:ConfigKey("backspaceButton") val backspaceButton: ButtonConfigDTO? = null,
    @field:ConfigKey("buttonAnimationURLs") val buttonAnimationURLs: List<String>? = null,
    @field:ConfigKey("emojiButton") val emojiButton: ButtonConfigDTO? = null,
    @field:ConfigKey("extraSymbolsSetButtons") val extraSymbolsSetButtons: ButtonConfigDTO? = null,
    @field:ConfigKey("keyboardButtons") val keyboardButtons: List<List<ButtonConfigDTO>>? = null,
    @field:ConfigKey("nextKeyboardButton") val nextKeyboardButton: ButtonConfigDTO? = null,
    @field:ConfigKey("numbersSetButtons") val numbersSetButtons: ButtonConfigDTO? = null,
    @field:ConfigKey("returnButton") val returnButton: ButtonConfigDTO? = null,
    @field:ConfigKey("shiftButton") val shiftButton: ButtonConfigDTO? = null,
    @field:ConfigKey("spaceButton") val spaceButton: ButtonConfigDTO? = null,
    @field:ConfigKey("rootButtonResourcePath") val rootButtonResourcePath: String? = null,
    @field:ConfigKey("keyRoundCornerValue") val keyRoundCornerValue: Float? = null,
    @field:ConfigKey("bgBrightness") val bgBrightness: Int? = null,
    @field:ConfigKey("keyBgTransparency") val keyBgTransparency: Int? = null,
    @field:ConfigKey("glideTrailBackgroundColor") val glideTrailBackgroundColor: String? = null
)
