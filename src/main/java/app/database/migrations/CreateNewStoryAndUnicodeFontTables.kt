/*
 * Creates new_story, which maps an entry id to a category_id and a story_id, and unicode_font,
 * keyed by an integer id, when they are absent.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateNewStoryAndUnicodeFontTables(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `new_story` (\n" +
                "`id` TEXT NOT NULL,\n" +
                "`category_id` TEXT NOT NULL,\n" +
                "`story_id` TEXT NOT NULL,\n" +
                " PRIMARY KEY(`id`)\n" +
                ") ")

        // `values` is back-quoted because VALUES is an SQL keyword; available is a NOT NULL
        // integer with no default, so inserts must set it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `unicode_font` (\n" +
                "`id` INTEGER NOT NULL,\n" +
                "`name` TEXT NOT NULL,\n" +
                "`type` TEXT NOT NULL,\n" +
                "`unlock_type` TEXT NOT NULL,\n" +
                "`values` TEXT NOT NULL,\n" +
                "`name_fonts` TEXT NOT NULL,\n" +
                "`available` INTEGER NOT NULL,\n" +
                " PRIMARY KEY(`id`)\n" +
                ") ")

    }

}
