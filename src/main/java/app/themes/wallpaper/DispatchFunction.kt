/*
 * Routes one callable through two unrelated jobs chosen by arity. With arity 0 the payload is
 * taken as a WallpaperTabFragment and the argument as a wallpaper tab ViewEvent, which becomes
 * navigation, error handling or a toast. With any other arity the payload is a section setting id
 * and the argument an SQLite connection, on which at most one matching row is deleted. Both casts
 * are unchecked, so a mismatched payload or argument throws ClassCastException when invoked.
 */
package app.themes.wallpaper

import androidx.navigation.ActionOnlyNavDirections
import app.init.GlobalNavDirections
import app.navigation.navigate
import app.ui.extensions.showToast
import app.sdk.widget.WidgetErrorHandler
import androidx.sqlite.SQLiteConnection
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

// Shared body: 0 handles the wallpaper tab's view events, any other value deletes a section setting.
class DispatchFunction(
    val payload: Any,
    val arity: Int,
) : Function1<Any?, Unit> {

    override fun invoke(runtimeArg0: Any?) {
        when (arity) {
            0 -> {
                val target = payload as WallpaperTabFragment
                when (val event = runtimeArg0 as ThemeSetupWallpaperTabViewModel.ViewEvent) {
                    is ThemeSetupWallpaperTabViewModel.ViewEvent.OpenGetCoinsScreen -> {
                        target.navigate(
                            directions = GlobalNavDirections.openGetCoins(event.source)
                        )
                    }

                    ThemeSetupWallpaperTabViewModel.ViewEvent.OpenSelectWallpaperSetupMode -> {
                        target.navigate(
                            directions = ActionOnlyNavDirections(R.id.openWallpaperSelectSetupMode)
                        )
                    }

                    is ThemeSetupWallpaperTabViewModel.ViewEvent.ShowContentError -> {
                        // The error is passed on only when the hosting activity implements
                        // WidgetErrorHandler; otherwise the event is dropped without effect.
                        val handler = target.requireActivity() as? WidgetErrorHandler
                        handler?.handleError(
                            throwable = event.exception,
                            block = NoOpCallback()
                        )
                    }

                    is ThemeSetupWallpaperTabViewModel.ViewEvent.ShowToastMessage -> {
                        target.showToast(target.getString(R.string.toast_set_wallpaper_complete))
                    }
                }
            }

            else -> {
                val contextualArg0 = payload as String
                val connection = runtimeArg0 as SQLiteConnection
                // The id is bound as parameter 1 rather than built into the SQL text.
                val statement = connection.prepare("DELETE FROM section_setting WHERE id = ?")
                // step runs the delete once, and the finally block closes the statement even if
                // binding or stepping throws.
                try {
                    statement.bindText(1, contextualArg0)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}
