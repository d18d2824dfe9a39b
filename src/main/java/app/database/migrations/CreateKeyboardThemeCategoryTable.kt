/*
 * Creates keyboard_theme_category and links existing keyboard themes to a category by adding a
 * category_id column.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateKeyboardThemeCategoryTable(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `keyboard_theme_category` (\n" +
                    "    `id` TEXT PRIMARY KEY NOT NULL,\n" +
                    "    `titles` TEXT NOT NULL DEFAULT '',\n" +
                    "    `order` INTEGER NOT NULL\n" +
                    ")"
        )
        // keyboard_theme must already exist, and every row in it gets 'holidays' as its
        // category_id.
        database.execSQL("ALTER TABLE `keyboard_theme` ADD COLUMN `category_id` TEXT DEFAULT 'holidays' NOT NULL")
    }
}
