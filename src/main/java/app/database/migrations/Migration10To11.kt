/*
 * Runs one SQL statement when Room upgrades across this migration's versions, creating a table of
 * widget rows keyed by a text id.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Adds the quote_widget table (its text column comes in 21 to 22). */
class Migration10To11(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves a table already present untouched; `fontName` and `image_blob` are
        // the only nullable columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS `quote_widget` (`id` TEXT NOT NULL, `sizeName` TEXT NOT NULL, `backgroundPath` TEXT NOT NULL, `appWidgetId` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `fontName` TEXT, `image_blob` BLOB, PRIMARY KEY(`id`))")
    }
}
