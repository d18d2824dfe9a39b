/*
 * Creates four tables when they are absent: app_theme and theme_category keyed by a text id,
 * widget_quote keyed by the quote text itself, and theme_widget. No rows are inserted and no
 * existing table is altered, so after an upgrade these tables start empty.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateAppThemeTables(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes the statement do nothing when the table is already there, and in
        // that case its existing columns stay as they are, even if they differ from this list.
        database.execSQL("CREATE TABLE IF NOT EXISTS `app_theme` (\n" +
                "`id` TEXT NOT NULL, \n" +
                "`categoryId` TEXT NOT NULL, \n" +
                "`analyticsName` TEXT NOT NULL, \n" +
                "`order` INTEGER NOT NULL, \n" +
                "`previewGroups` TEXT NOT NULL, \n" +
                "`allItems` TEXT NOT NULL, \n" +
                "`wallpaperPath` TEXT NOT NULL, \n" +
                "`previewPath` TEXT NOT NULL, \n" +
                "`titles` TEXT NOT NULL, \n" +
                "`premium` INTEGER NOT NULL, \n" +
                "`defaultPremium` INTEGER NOT NULL, \n" +
                "`updateFlag` INTEGER NOT NULL, \n" +
                "PRIMARY KEY(`id`)\n" +
                ")")
        database.execSQL("CREATE TABLE IF NOT EXISTS `theme_category` (\n" +
                "`id` TEXT NOT NULL, \n" +
                "`titles` TEXT NOT NULL, \n" +
                "`order` INTEGER NOT NULL, \n" +
                "`analyticsName` TEXT NOT NULL, \n" +
                "PRIMARY KEY(`id`)\n" +
                ")")
        // Since quote is the primary key, the same quote text can be stored only once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `widget_quote` (\n" +
                "`quote` TEXT NOT NULL, \n" +
                "`shown` INTEGER NOT NULL, \n" +
                "PRIMARY KEY(`quote`)\n" +
                ")")
        // fontName is the only column among these four tables that allows NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `theme_widget` (\n" +
                "`id` TEXT NOT NULL, \n" +
                "`typeName` TEXT NOT NULL,\n" +
                "`backgroundPath` TEXT NOT NULL, \n" +
                "`textColor` INTEGER NOT NULL,\n" +
                "`fontName` TEXT,\n" +
                "`appWidgetId` INTEGER NOT NULL, \n" +
                " PRIMARY KEY(`id`)\n" +
                ")")
    }

}
