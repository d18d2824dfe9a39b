/*
 * Holds one keyboard theme as immutable values: colors as strings, configs for special keys,
 * animation URLs, a grid of key configs as rows in a list of lists, and optional numeric tweaks
 * for corners, brightness and key transparency. Every parameter from nextKeyboardButton on
 * defaults to null, so callers may omit it, while the earlier ones must be passed, though three of
 * those button configs may still be null.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme

import androidx.annotation.Keep

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.button.ButtonConfig

/**
 * Keep stops code shrinking from removing or renaming this class, so its constructor and property
 * names stay as written.
 */
@Keep
data class KeyboardThemeConfig(
    val tintColor: String,
    val accentColor: String,
    val keyboardButtonBackgroundColor: String,
    val extraKeyboardButtonBackgroundColor: String,
    val firstGroupBackgroundColor: String,
    val firstGroupTintColor: String,
    val secondGroupAccentColor: String,
    val secondGroupBackgroundColor: String,
    val secondGroupTintColor: String,
    val thirdGroupAccentColor: String,
    val thirdGroupBackgroundColor: String,
    val thirdGroupTintColor: String,
    val transcriptionBackgroundColor: String,
    val transcriptionTextColor: String,
    val unlockBackgroundColor: String,
    val glideTrailBackgroundColor: String,
    val unlockTextColor: String,
    val backspaceButton: ButtonConfig?,
    val buttonAnimationURLs: List<String>,
    val emojiButton: ButtonConfig?,
    val extraSymbolsSetButtons: ButtonConfig?,
    val keyboardButtons: List<List<ButtonConfig>>,
    val nextKeyboardButton: ButtonConfig? = null,
    val numbersSetButtons: ButtonConfig? = null,
    val returnButton: ButtonConfig? = null,
    val shiftButton: ButtonConfig? = null,
    val spaceButton: ButtonConfig? = null,
    val rootButtonResourcePath: String? = null,
    val keyRoundCornerValue: Float? = null,
    val bgBrightness: Int? = null,
    val keyBgTransparency: Int? = null
)
