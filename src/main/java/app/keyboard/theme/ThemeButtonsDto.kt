/*
 * Holds the button layout of a keyboard theme as parsed by Gson. Each @SerializedName key maps one
 * JSON field to a nullable ButtonConfigDTO, and keyboardButtons holds the key grid as rows of
 * configs. Every parameter defaults to null, so a JSON object without a key leaves that button
 * null. equals and hashCode read the same nine fields, so equal instances hash alike and can serve
 * as map keys or set members.
 */
package app.keyboard.theme

import button.config.ButtonConfigDTO
import com.google.gson.annotations.SerializedName

class ThemeButtonsDto(
    @SerializedName("backspaceButton")
    val backspaceButton: ButtonConfigDTO? = null,

    @SerializedName("emojiButton")
    val emojiButton: ButtonConfigDTO? = null,

    @SerializedName("extraSymbolsSetButtons")
    val extraSymbolsSetButtons: ButtonConfigDTO? = null,

    @SerializedName("keyboardButtons")
    val keyboardButtons: List<List<ButtonConfigDTO>>? = null,

    @SerializedName("nextKeyboardButton")
    val nextKeyboardButton: ButtonConfigDTO? = null,

    @SerializedName("numbersSetButtons")
    val numbersSetButtons: ButtonConfigDTO? = null,

    @SerializedName("returnButton")
    val returnButton: ButtonConfigDTO? = null,

    @SerializedName("shiftButton")
    val shiftButton: ButtonConfigDTO? = null,

    @SerializedName("spaceButton")
    val spaceButton: ButtonConfigDTO? = null,
) {


    /**
     * Compares the nine fields in turn, each through its own equals, and returns false at the
     * first mismatch. A null field equals only a null field, and keyboardButtons is compared row
     * by row through List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeButtonsDto) return false

        if (backspaceButton != other.backspaceButton) return false
        if (emojiButton != other.emojiButton) return false
        if (extraSymbolsSetButtons != other.extraSymbolsSetButtons) return false
        if (keyboardButtons != other.keyboardButtons) return false
        if (nextKeyboardButton != other.nextKeyboardButton) return false
        if (numbersSetButtons != other.numbersSetButtons) return false
        if (returnButton != other.returnButton) return false
        if (shiftButton != other.shiftButton) return false
        if (spaceButton != other.spaceButton) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null field counts as 0. For
     * example, if only emojiButton is set, with hash h, the result is h × 31^7, wrapping on Int
     * overflow. An all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = backspaceButton?.hashCode() ?: 0
        result = 31 * result + (emojiButton?.hashCode() ?: 0)
        result = 31 * result + (extraSymbolsSetButtons?.hashCode() ?: 0)
        result = 31 * result + (keyboardButtons?.hashCode() ?: 0)
        result = 31 * result + (nextKeyboardButton?.hashCode() ?: 0)
        result = 31 * result + (numbersSetButtons?.hashCode() ?: 0)
        result = 31 * result + (returnButton?.hashCode() ?: 0)
        result = 31 * result + (shiftButton?.hashCode() ?: 0)
        result = 31 * result + (spaceButton?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field by name in declaration order, with nested configs rendered through their
     * own toString.
     */
    override fun toString(): String {
        return "KeyboardThemeTemplateButtonInfoDTO(" +
            "backspaceButton=$backspaceButton, " +
            "emojiButton=$emojiButton, " +
            "extraSymbolsSetButtons=$extraSymbolsSetButtons, " +
            "keyboardButtons=$keyboardButtons, " +
            "nextKeyboardButton=$nextKeyboardButton, " +
            "numbersSetButtons=$numbersSetButtons, " +
            "returnButton=$returnButton, " +
            "shiftButton=$shiftButton, " +
            "spaceButton=$spaceButton" +
            ")"
    }

}
