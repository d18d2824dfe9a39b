/*
 * Runs one SQL statement during a Room upgrade, creating a table of themes keyed by a text id.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Adds the keyboard_theme table (category_id comes in 27 to 28, preview_path goes in 33 to 34). */
class Migration14To15(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // `order` is a reserved SQL word, so the backquotes are needed for the statement to parse;
        // every column is NOT NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_theme` (`id` TEXT NOT NULL, `preview_path` TEXT NOT NULL, `background_path` TEXT NOT NULL, `premium` INTEGER NOT NULL, `colors` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `update_flag` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
