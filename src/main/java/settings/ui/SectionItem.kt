/*
 * Models the keyboard settings rows as a closed hierarchy: a languages entry, a Latin layout entry
 * and six on/off switches. Each switch pairs its checked state with a fixed string resource for
 * its label.
 */
package settings.ui

import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

sealed class SectionItem {

    /**
     * Shared shape for toggle rows, so any switch can be rendered from isChecked and labelResId
     * alone.
     */
    abstract class SwitchItem : SectionItem() {

        abstract val isChecked: Boolean

        @get:StringRes
        abstract val labelResId: Int
    }

    data object LanguagesItem : SectionItem()

    /**
     * Plain class with hand-written equality on the layout name, so two items with the same name
     * compare equal and hash alike.
     */
    class LatinLayoutItem(val latinLayoutName: String) : SectionItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LatinLayoutItem) return false

            if (latinLayoutName != other.latinLayoutName) return false

            return true
        }

        override fun hashCode(): Int {
            return latinLayoutName.hashCode()
        }

        override fun toString(): String {
            // Prints "LatinLayout" rather than the class name.
            return "LatinLayout(latinLayoutName=$latinLayoutName)"
        }
    }

    data class VibrationItem(override val isChecked: Boolean) : SwitchItem() {

        /**
         * The label is fixed per class and, being declared in the body, stays out of equals,
         * hashCode and copy.
         */
        override val labelResId: Int = R.string.section_settings_vibration
    }

    data class GlideTypingItem(override val isChecked: Boolean) : SwitchItem() {

        override val labelResId: Int = R.string.section_settings_glide_typing
    }

    data class CorrectionVariantsItem(override val isChecked: Boolean) : SwitchItem() {

        override val labelResId: Int = R.string.section_settings_correction_variants
    }

    data class AutoCorrectionItem(override val isChecked: Boolean) : SwitchItem() {

        override val labelResId: Int = R.string.section_settings_auto_correction
    }

    data class NextWordsSuggestionsItem(override val isChecked: Boolean) : SwitchItem() {

        override val labelResId: Int = R.string.section_settings_next_words_suggestions
    }

    data class AutoCapitalizationItem(override val isChecked: Boolean) : SwitchItem() {

        override val labelResId: Int = R.string.section_settings_auto_capitalization
    }
}
