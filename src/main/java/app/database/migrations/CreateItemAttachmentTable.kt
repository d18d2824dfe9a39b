/*
 * Creates item_attachment keyed by tree_path, storing name, hash, an integer size and
 * encryption_key, all NOT NULL, so each path holds at most one attachment record.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateItemAttachmentTable(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `item_attachment` (\n" +
                "`tree_path` TEXT NOT NULL,\n" +
                "`name` TEXT NOT NULL,\n" +
                "`hash` TEXT NOT NULL,\n" +
                "`size` INTEGER NOT NULL,\n" +
                "`encryption_key` TEXT NOT NULL,\n" +
                "PRIMARY KEY(`tree_path`)\n" +
                ")  ")

    }

}
