/*
 * Carries the theme id to the themes rewarded screen as a Bundle and reads it back. Both
 * directions share the "themeId" key.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.themes

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the themes rewarded screen: the theme to unlock ("themeId"). */
data class ThemesRewardedScreenArgs(val themeId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("themeId", themeId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThemesRewardedScreenArgs {
            bundle.classLoader = ThemesRewardedScreenArgs::class.java.classLoader
            // A missing or null theme id throws IllegalArgumentException, so the screen cannot
            // open without one.
            val themeId = bundle.getString("themeId")
                ?: throw IllegalArgumentException("Required argument \"themeId\" is missing or null.")
            return ThemesRewardedScreenArgs(themeId)
        }
    }
}
