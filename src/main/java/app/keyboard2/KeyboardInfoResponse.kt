/*
 * Describes a keyboard's look and layout: color strings for keys, key groups, transcription,
 * unlock and glide trail, descriptors for each special key, a grid of regular key rows, animation
 * entries, and numbers for corner rounding, background brightness and key transparency. Being a
 * data class, it gets generated equality, hashing and copy over every constructor property, while
 * its text form is written by hand.
 */
package app.keyboard2

import animation.CmsAnimationResponse

/**
 * Every property is nullable, so readers must handle each value being absent. In keyboardButtons
 * the outer list and each row may be null, but buttons inside a present row may not. Entries of
 * buttonAnimationURLs may themselves be null.
 */
data class KeyboardInfoResponse(
    val premium: Boolean?,
    val tintColor: String?,
    val accentColor: String?,
    val keyboardButtonBackgroundColor: String?,
    val extraKeyboardButtonBackgroundColor: String?,

    val firstGroupBackgroundColor: String?,
    val firstGroupTintColor: String?,
    val secondGroupAccentColor: String?,
    val secondGroupBackgroundColor: String?,
    val secondGroupTintColor: String?,
    val thirdGroupAccentColor: String?,
    val thirdGroupBackgroundColor: String?,
    val thirdGroupTintColor: String?,
    val transcriptionBackgroundColor: String?,
    val transcriptionTextColor: String?,
    val unlockBackgroundColor: String?,
    val unlockTextColor: String?,
    val backspaceButton: KeyboardInfoButtonResponse?,
    val buttonAnimationURLs: List<CmsAnimationResponse?>?,
    val emojiButton: KeyboardInfoButtonResponse?,
    val extraSymbolsSetButtons: KeyboardInfoButtonResponse?,
    val keyboardButtons: List<List<KeyboardInfoButtonResponse>?>?,
    val nextKeyboardButton: KeyboardInfoButtonResponse?,
    val numbersSetButtons: KeyboardInfoButtonResponse?,
    val returnButton: KeyboardInfoButtonResponse?,
    val shiftButton: KeyboardInfoButtonResponse?,
    val spaceButton: KeyboardInfoButtonResponse?,
    val rootButtonResourcePath: String?,
    val keyRoundCornerValue: Float?,
    val bgBrightness: Int?,
    val keyBgTransparency: Int?,
    val glideTrailBackgroundColor: String?,
) {
    /**
     * This replaces the generated text form, so a new constructor property only shows up here if
     * it is added by hand. Properties print in declaration order, a null prints as null, and
     * nested button and animation values use their own toString.
     */
    override fun toString(): String {
        // The three concatenated pieces must keep their ", " separators so neighbouring fields
        // don't run together.
        return "CMSKeyboardInfoResponse(premium=$premium, tintColor=$tintColor, accentColor=$accentColor, keyboardButtonBackgroundColor=$keyboardButtonBackgroundColor, extraKeyboardButtonBackgroundColor=$extraKeyboardButtonBackgroundColor, firstGroupBackgroundColor=$firstGroupBackgroundColor, firstGroupTintColor=$firstGroupTintColor, secondGroupAccentColor=$secondGroupAccentColor, secondGroupBackgroundColor=$secondGroupBackgroundColor, secondGroupTintColor=$secondGroupTintColor, thirdGroupAccentColor=$thirdGroupAccentColor, thirdGroupBackgroundColor=$thirdGroupBackgroundColor, thirdGroupTintColor=$thirdGroupTintColor, transcriptionBackgroundColor=$transcriptionBackgroundColor, transcriptionTextColor=$transcriptionTextColor, unlockBackgroundColor=$unlockBackgroundColor, unlockTextColor=$unlockTextColor, backspaceButton=$backspaceButton, buttonAnimationURLs=$buttonAnimationURLs, emojiButton=$emojiButton, extraSymbolsSetButtons=$extraSymbolsSetButtons, keyboardButtons=$keyboardButtons, nextKeyboardButton=$nextKeyboardButton, numbersSetButtons=$numbersSetButtons, returnButton=$returnButton, shiftButton=$shiftButton, spaceButton=$spaceButton, rootButtonResourcePath=$rootButtonResourcePath" +
                ", keyRoundCornerValue=$keyRoundCornerValue, bgBrightness=$bgBrightness, keyBgTransparency=$keyBgTransparency, " +
                "glideTrailBackgroundColor=$glideTrailBackgroundColor)"
    }
}
