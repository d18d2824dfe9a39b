/*
 * Creates inapp_item_purchased keyed by orderId, so a second row with the same order id conflicts;
 * synced is a non-null integer that every insert must supply.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateInappItemPurchasedTable(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `inapp_item_purchased` (\n" +
                "`orderId` TEXT NOT NULL, \n" +
                "`itemId` TEXT NOT NULL, \n" +
                "`itemType` TEXT NOT NULL, \n" +
                "`synced` INTEGER NOT NULL, \n" +
                "PRIMARY KEY(`orderId`)\n" +
                ")")

    }

}
