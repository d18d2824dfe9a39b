/*
 * Runs one SQL statement during a Room upgrade, creating a table whose rows get integer ids from
 * SQLite.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Adds the html_banners table (dropped in 28 to 29). */
class Migration13To14(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // AUTOINCREMENT keeps SQLite from reusing an id after its row is deleted; the three flags
        // are INTEGER columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS `html_banners` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT NOT NULL, `onboarding` INTEGER NOT NULL, `show` INTEGER NOT NULL, `selected` INTEGER NOT NULL)")
    }
}
