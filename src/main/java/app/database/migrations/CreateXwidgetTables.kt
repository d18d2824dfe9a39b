/*
 * Creates three tables when they are absent: xwidget keyed by a text id, x_appwidget keyed by an
 * integer id with an xwidget_id text column, and font_style_stats keyed by font_style. Every
 * column is NOT NULL with a default, so inserts may leave out any non-key column.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateXwidgetTables(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `xwidget` (\n" +
                "    `id` TEXT PRIMARY KEY NOT NULL,\n" +
                "    `type` TEXT NOT NULL DEFAULT '',\n" +
                "    `order` INTEGER NOT NULL DEFAULT 0,\n" +
                "    `widget_folder` TEXT NOT NULL DEFAULT '',\n" +
                "    `params` TEXT NOT NULL DEFAULT '',\n" +
                "    `pack_version` INTEGER NOT NULL DEFAULT 0,\n" +
                "    `filter_color` TEXT NOT NULL DEFAULT '',\n" +
                "    `filter_style` TEXT NOT NULL DEFAULT ''\n" +
                ")")
        // xwidget_id is plain text with no foreign key, so SQLite does not check that it names an
        // xwidget row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `x_appwidget` (\n" +
                "    `id` INTEGER PRIMARY KEY NOT NULL,\n" +
                "    `xwidget_id` TEXT NOT NULL DEFAULT '',\n" +
                "    `size` TEXT NOT NULL DEFAULT ''\n" +
                ")")
        // count and last_updated start at 0 when a row is inserted without them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `font_style_stats` (\n" +
                "    `font_style` TEXT PRIMARY KEY NOT NULL,\n" +
                "    `count` INTEGER NOT NULL DEFAULT 0,\n" +
                "    `last_updated` INTEGER NOT NULL DEFAULT 0\n" +
                ")")
    }
}
