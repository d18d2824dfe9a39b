/*
 * Removes every unicode_font row whose type equals 'SYMBOLS'; the match is exact and
 * case-sensitive, and the table must exist.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DeleteSymbolFonts (startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM unicode_font WHERE type = 'SYMBOLS'")
    }
}
