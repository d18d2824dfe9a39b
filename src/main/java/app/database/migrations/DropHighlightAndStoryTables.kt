/*
 * Removes five tables with IF EXISTS, so the step succeeds whether or not each one was ever
 * created, and their rows are discarded; it then gives the two theme tables a sort column.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Drops the highlight and story tables and adds an `order` column
// to popular_theme and new_theme.
class DropHighlightAndStoryTables(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS highlight_category")
        database.execSQL("DROP TABLE IF EXISTS highlight")
        database.execSQL("DROP TABLE IF EXISTS story_category")
        database.execSQL("DROP TABLE IF EXISTS story_template")
        database.execSQL("DROP TABLE IF EXISTS new_story")
        // SQLite adds a NOT NULL column only with a default, so every existing row in both tables
        // gets order 0.
        database.execSQL("ALTER TABLE `popular_theme` ADD COLUMN `order` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `new_theme` ADD COLUMN `order` INTEGER NOT NULL DEFAULT 0")
    }
}
