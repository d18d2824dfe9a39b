/*
 * Creates icon_widget when it is absent, keyed by a text id, holding the package to start, an
 * image path, a description, the app widget id and a non-null blob.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateIconWidgetTable(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `icon_widget` (\n" +
                "`id`TEXT NOT NULL,\n" +
                "`start_package` TEXT NOT NULL,\n" +
                "`image_path` TEXT NOT NULL,\n" +
                "`description` TEXT NOT NULL,\n" +
                "`app_widget_id` INTEGER NOT NULL,\n" +
                "'image_blob' BLOB NOT NULL,\n" +
                " PRIMARY KEY(`id`)\n" +
                ") ")

    }

}
