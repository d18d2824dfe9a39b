/*
 * Produces a value chosen by arity: Koin parameters carrying the fragment's THEME_ID argument for
 * 0, a SymbolDaoImpl over the database for 1, and otherwise the absolute form of a checked
 * Preferences file.
 */
package app.themes.wallpaper

import app.keyboard.db.SymbolDaoImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl
import java.io.File
import org.koin.core.parameter.parametersOf

class LazyProvider(
    val payload: Any,
    val arity: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (arity) {
        0 -> {
            val target = payload as WallpaperTabFragment
            parametersOf(target.requireArguments().getString("THEME_ID"))
        }

        1 -> {
            val db = payload as AppDatabase_Impl
            SymbolDaoImpl(db)
        }

        else -> {
            val file = (payload as Function0<File>).invoke()
            // Throws IllegalStateException unless the extension is preferences_pb, e.g.
            // settings.preferences_pb passes while settings.pb fails.
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
            file.absoluteFile
        }
    }
}
