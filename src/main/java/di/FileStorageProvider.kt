package di

import app.keyboard.db.KeyboardLanguageDaoImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl

/**
 * Builds the keyboard languages DAO for AppDatabase_Impl's lazy (its only caller, case 0).
 */
class FileStorageProvider(
    @JvmField val target: Any,
    @JvmField val p0Case: Int,
) : Function0<Any> {
    override fun invoke(): Any = KeyboardLanguageDaoImpl(target as AppDatabase_Impl)
}
