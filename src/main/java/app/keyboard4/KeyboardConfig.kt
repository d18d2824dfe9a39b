/*
 * Full visual setup of a keyboard: colour strings for the base, three groups, transcription,
 * unlock and glide-trail areas, optional styles for special keys, a nested list of per-key styles,
 * animations and optional numeric tweaks.
 */
package app.keyboard4

import app.content2.Animation2

/**
 * No field has a default, so every argument must be passed; the colours and lists are non-null,
 * while special-key styles, rootButtonResourcePath, corner, brightness and transparency may be
 * null.
 */
data class KeyboardConfig(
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
    val backspaceButton: KeyboardButtonConfig?,
    val buttonAnimationURLs: List<Animation2>,
    val emojiButton: KeyboardButtonConfig?,
    val extraSymbolsSetButtons: KeyboardButtonConfig?,
    val keyboardButtons: List<List<KeyboardButtonConfig>>,
    val nextKeyboardButton: KeyboardButtonConfig?,
    val numbersSetButtons: KeyboardButtonConfig?,
    val returnButton: KeyboardButtonConfig?,
    val shiftButton: KeyboardButtonConfig?,
    val spaceButton: KeyboardButtonConfig?,
    val rootButtonResourcePath: String?,
    val keyRoundCornerValue: Float?,
    val bgBrightness: Int?,
    val keyBgTransparency: Int?,
)
