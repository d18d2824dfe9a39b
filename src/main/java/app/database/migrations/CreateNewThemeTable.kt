/*
 * Creates new_theme, whose rows tie their own text id to a category_id and a theme_id, all NOT
 * NULL; a new_theme table that already exists is kept unchanged.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateNewThemeTable(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `new_theme` (\n" +
                "`id` TEXT NOT NULL,\n" +
                "`category_id` TEXT NOT NULL,\n" +
                "`theme_id` TEXT NOT NULL,\n" +
                " PRIMARY KEY(`id`)\n" +
                ") ")
    }
}
