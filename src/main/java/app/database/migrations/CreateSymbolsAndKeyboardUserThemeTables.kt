/*
 * Creates symbols, keyed by an integer id, with text columns that default to empty strings and
 * available defaulting to 1. It also creates keyboard_user_theme, keyed by a text id. Neither
 * table is seeded with rows.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateSymbolsAndKeyboardUserThemeTables(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Unquoted identifiers work here because none of these column names is an SQL keyword.
        database.execSQL("CREATE TABLE IF NOT EXISTS symbols (\n" +
                "    id INTEGER PRIMARY KEY NOT NULL,\n" +
                "    name TEXT NOT NULL DEFAULT '',\n" +
                "    category_name TEXT NOT NULL DEFAULT '',\n" +
                "    type TEXT NOT NULL DEFAULT '',\n" +
                "    value TEXT NOT NULL DEFAULT '',\n" +
                "    unlock_type TEXT NOT NULL DEFAULT '',\n" +
                "    available INTEGER NOT NULL DEFAULT(1)\n" +
                ")")
        // Unlike symbols, no column here has a default, so every insert must provide the preview
        // and background paths, config, order, name and update_flag.
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_user_theme` (\n" +
                "`id` TEXT NOT NULL,\n" +
                "`preview_path` TEXT NOT NULL,\n" +
                "`background_path` TEXT NOT NULL,\n" +
                "`origin_background_path` TEXT NOT NULL,\n" +
                "`config` TEXT NOT NULL,\n" +
                "`order` INTEGER NOT NULL,\n" +
                "`name` TEXT NOT NULL,\n" +
                "`update_flag` INTEGER NOT NULL,\n" +
                " PRIMARY KEY(`id`)\n" +
                ") ")

    }

}
