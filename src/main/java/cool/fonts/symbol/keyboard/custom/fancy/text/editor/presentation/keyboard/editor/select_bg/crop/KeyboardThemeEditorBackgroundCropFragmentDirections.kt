/*
 * Builds the navigation action from the crop screen to the theme editor; its argument bundle pairs
 * the given background path with a fixed theme id.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class KeyboardThemeEditorBackgroundCropFragmentDirections {

    class OpenThemeEditor(val bgPath: String?) : NavDirections {
        override val actionId: Int
            get() = R.id.openThemeEditor

        /**
         * theme_id is always "user_theme_"; bg_path may be null.
         */
        override val arguments: Bundle
            get() = bundleOf(
                "theme_id" to "user_theme_",
                "bg_path" to bgPath
            )

        /**
         * Compares only bgPath, because theme_id is the same in every instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is OpenThemeEditor && bgPath == other.bgPath
        }

        /**
         * Equal bgPath values give equal hashes, and a null bgPath contributes 0, which keeps
         * hashCode consistent with equals.
         */
        override fun hashCode(): Int = 175950486 + (bgPath?.hashCode() ?: 0)

        override fun toString(): String = "OpenThemeEditor(themeId=user_theme_, bgPath=$bgPath)"
    }

    companion object
}
