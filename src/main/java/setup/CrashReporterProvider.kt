package setup

import app.keyboard.db.CrashReporter_Impl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl

/**
 * Builds the recent emoji DAO for AppDatabase_Impl's lazy (its only caller, case 1).
 */
class CrashReporterProvider(
    @JvmField val target: Any,
    @JvmField val p0Case: Int,
) : Function0<Any> {
    override fun invoke(): Any = CrashReporter_Impl(target as AppDatabase_Impl)
}
