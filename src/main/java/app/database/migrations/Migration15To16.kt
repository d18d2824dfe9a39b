/*
 * Runs one SQL statement during a Room upgrade, creating a table keyed by an integer id.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Adds the purchase_history_record table (dropped in 28 to 29). */
class Migration15To16(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // `developer_payload` is the only nullable column; IF NOT EXISTS keeps an existing table
        // as it is.
        database.execSQL("CREATE TABLE IF NOT EXISTS `purchase_history_record` (`id` INTEGER NOT NULL, `product_id` TEXT NOT NULL, `purchase_token` TEXT NOT NULL, `original_json` TEXT NOT NULL, `developer_payload` TEXT, PRIMARY KEY(`id`))")
    }
}
