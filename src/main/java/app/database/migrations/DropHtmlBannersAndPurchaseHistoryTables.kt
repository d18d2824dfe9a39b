/*
 * Drops html_banners and purchase_history_record. Without IF EXISTS, execSQL throws if either
 * table is absent, so both must exist at this version.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DropHtmlBannersAndPurchaseHistoryTables(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE html_banners")
        database.execSQL("DROP TABLE purchase_history_record")
    }
}
