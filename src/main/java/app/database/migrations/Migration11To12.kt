/*
 * Runs one SQL statement during a Room upgrade, creating a table of widget rows keyed by a text
 * id.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Adds the image_widget table. */
class Migration11To12(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // `image_blob` is the only column that may hold NULL; an existing table keeps its old
        // shape.
        database.execSQL("CREATE TABLE IF NOT EXISTS `image_widget` (`id` TEXT NOT NULL, `sizeName` TEXT NOT NULL, `backgroundPath` TEXT NOT NULL, `appWidgetId` INTEGER NOT NULL, `image_blob` BLOB, PRIMARY KEY(`id`))")
    }
}
