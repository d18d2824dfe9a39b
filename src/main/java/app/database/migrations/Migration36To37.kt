/*
 * Adds a layout group column to both font tables, a category column to `ttf_fonts`, and creates an
 * empty category table, all in one migrate call.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Fonts are grouped by keyboard layout group and unicode fonts get categories. */
class Migration36To37(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so
        // existing rows get ''.
        database.execSQL("ALTER TABLE `unicode_font` ADD COLUMN `layout_group` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `ttf_fonts` ADD COLUMN `category_name` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `ttf_fonts` ADD COLUMN `layout_group` TEXT NOT NULL DEFAULT ''")
        // The new table starts empty; its `fonts` and `localizations` lists are TEXT columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS `unicode_font_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT NOT NULL, `localizations` TEXT NOT NULL, `fonts` TEXT NOT NULL, `layout_group` TEXT NOT NULL)")
    }
}
