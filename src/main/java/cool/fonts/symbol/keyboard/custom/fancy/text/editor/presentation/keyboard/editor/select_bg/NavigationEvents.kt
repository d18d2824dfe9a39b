/*
 * Navigation directions for the background picker. Each one builds a fresh Bundle on every read of
 * arguments, and its keys must match the argument names the destination reads.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class NavigationEvents {

    companion object

    data class OpenCropBackground(val bgPath: String) : NavDirections {

        override val actionId: Int
            get() {
                return R.id.openCropBackground
            }

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("bg_path", bgPath)
                return bundle
            }

    }

    // The theme id is always "user_theme_"; it still takes part in hashCode and toString.
    data class OpenThemeEditor(val bgPath: String?) : NavDirections {

        override val actionId: Int
            get() {
                return R.id.openThemeEditor
            }

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("theme_id", "user_theme_")
                // bgPath may be null and is put into the bundle as is.
                bundle.putString("bg_path", bgPath)
                return bundle
            }

        // 175950486 is the hash of the fixed theme id multiplied by 31
        override fun hashCode(): Int {
            // The generated equals compares only bgPath, and this sum adds the same constant to
            // every instance, so objects that are equal still hash alike.
            return 175950486 + (bgPath?.hashCode() ?: 0)
        }

        override fun toString(): String {
            // Shows themeId even though it is not a constructor property, matching what the bundle
            // holds.
            return "OpenThemeEditor(themeId=user_theme_, bgPath=$bgPath)"
        }
    }

}
