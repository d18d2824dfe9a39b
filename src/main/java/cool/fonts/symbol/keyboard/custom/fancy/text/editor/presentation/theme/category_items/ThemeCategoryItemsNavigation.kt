/*
 * Describes the single navigation action from the category list to the theme setup screen, with
 * the theme id as its argument.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

public class ThemeCategoryItemsNavigation private constructor() {
    public data class OpenThemeSetup(public val themeId: String) : NavDirections {
        override val actionId: Int
            get() = R.id.openThemeSetup
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, holding the theme id under the key
                // "themeId".
                val result = Bundle()
                result.putString("themeId", this.themeId)
                return result
            }
    }

    public companion object
}
