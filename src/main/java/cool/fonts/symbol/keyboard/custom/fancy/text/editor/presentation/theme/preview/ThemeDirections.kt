/*
 * Wraps the theme preview's single navigation action, openThemeSetup. The chosen theme's id is
 * packed under "themeId" in a new Bundle on each read of arguments.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.preview

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of the theme preview: set the theme up.
 */
class ThemeDirections private constructor() {

    data class ActionThemeId(
        val themeId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openThemeSetup
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("themeId", this.themeId)
                return result
            }
    }

    companion object {
        fun actionThemeId(themeId: String): NavDirections = ActionThemeId(themeId)
    }
}
