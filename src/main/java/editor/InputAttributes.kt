/*
 * Decodes bit fields of the keyboard state into typed values. type extracts 4 bits starting at 41
 * and matches them against the InputType classes. capsMode extracts 2 bits starting at 45 and
 * matches them against CapsMode's own codes. CapsMode also converts between those codes and
 * InputType's capitalization flags. A raw value matching no entry falls back to NULL or NONE.
 */
package editor

import android.text.InputType
import app.keyboard.presentation.ImeOptionFlags

/**
 * Reads the editor's input type kept in the keyboard state (see ImeOptionFlags.applyEditorInfo):
 * its class (bits 41-44), caps mode (45-46) and variation (47-51).
 */
object InputAttributes {

    /**
     * The values are the InputType class constants (TEXT 1, NUMBER 2, PHONE 3, DATETIME 4), and
     * NULL 0 stands for no class.
     */
    enum class Type(val value: Int) {
        NULL(0),
        TEXT(InputType.TYPE_CLASS_TEXT),
        NUMBER(InputType.TYPE_CLASS_NUMBER),
        PHONE(InputType.TYPE_CLASS_PHONE),
        DATETIME(InputType.TYPE_CLASS_DATETIME);
    }

    /** Text variations, as InputType's variation field shifted down by 4 bits. */
    enum class Variation(val value: Int) {
        /**
         * The shift turns each variation constant into a small index, so URI (0x10) becomes 1 and
         * WEB_PASSWORD (0xe0) becomes 14.
         */
        NORMAL(InputType.TYPE_TEXT_VARIATION_NORMAL shr 4),
        URI(InputType.TYPE_TEXT_VARIATION_URI shr 4),
        EMAIL_ADDRESS(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS shr 4),
        EMAIL_SUBJECT(InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT shr 4),
        SHORT_MESSAGE(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE shr 4),
        LONG_MESSAGE(InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE shr 4),
        PERSON_NAME(InputType.TYPE_TEXT_VARIATION_PERSON_NAME shr 4),
        POSTAL_ADDRESS(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS shr 4),
        PASSWORD(InputType.TYPE_TEXT_VARIATION_PASSWORD shr 4),
        VISIBLE_PASSWORD(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shr 4),
        WEB_EDIT_TEXT(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT shr 4),
        FILTER(InputType.TYPE_TEXT_VARIATION_FILTER shr 4),
        PHONETIC(InputType.TYPE_TEXT_VARIATION_PHONETIC shr 4),
        WEB_EMAIL_ADDRESS(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS shr 4),
        WEB_PASSWORD(InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD shr 4);
    }

    /**
     * These codes 0 to 3 are the values stored in the state's caps field; they differ from
     * InputType's flag bits, which toFlags and fromFlags convert to and from.
     */
    enum class CapsMode(val value: Int) {
        NONE(0),
        SENTENCES(1),
        WORDS(2),
        ALL(3);

        fun toFlags(): Int = when (this) {
            NONE -> 0
            SENTENCES -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            WORDS -> InputType.TYPE_TEXT_FLAG_CAP_WORDS
            ALL -> InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }

        companion object {
            /**
             * When several caps flags are set the widest wins, so CAP_WORDS together with
             * CAP_SENTENCES gives WORDS.
             */
            fun fromFlags(flags: Int): CapsMode = when {
                flags and InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS != 0 -> ALL
                flags and InputType.TYPE_TEXT_FLAG_CAP_WORDS != 0 -> WORDS
                flags and InputType.TYPE_TEXT_FLAG_CAP_SENTENCES != 0 -> SENTENCES
                else -> NONE
            }
        }
    }

    fun type(state: ImeOptionFlags): Type {
        // Mask 15 keeps four bits, so raw 2 maps to NUMBER, while 5 to 15 match no entry and give
        // NULL.
        val raw = state.getRegion(41, 15L)
        return Type.entries.firstOrNull { it.value == raw } ?: Type.NULL
    }

    fun capsMode(state: ImeOptionFlags): CapsMode {
        // Mask 3 keeps two bits, so raw 2 maps to WORDS and raw 3 to ALL.
        val raw = state.getRegion(45, 3L)
        return CapsMode.entries.firstOrNull { it.value == raw } ?: CapsMode.NONE
    }
}
