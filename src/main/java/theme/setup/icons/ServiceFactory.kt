package theme.setup.icons

import app.widget5.ThemeSetupActionHandler
import app.widget5.ThemeSetupWidgetsTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl
import app.keyboard.db.ThemeWallpaperDao
import melvovik.MelvoVikInstallAdapter
import ralvalia.RalvaLiaAdapter

/**
 * selector picks what invoke builds: 0 gives the icon adapter, 1 the widget adapter, anything else
 * the ThemeWallpaperDao. owner must have the matching type or the cast throws ClassCastException.
 */
class ServiceFactory(
    val owner: Any,
    val selector: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (selector) {
            0 -> {
                val owner = owner as IconsTabFragment
                RalvaLiaAdapter(IconActionHandler(owner))
            }
            1 -> {
                val owner = owner as ThemeSetupWidgetsTabFragment
                MelvoVikInstallAdapter(ThemeSetupActionHandler(owner))
            }
            else -> {
                owner as AppDatabase_Impl
                // AppDatabase_Impl builds its themeWallpaperDao here (case 2); ThemeWallpaperDao
                // declares no members, as nothing calls one.
                object : ThemeWallpaperDao {}
            }
        }
}
