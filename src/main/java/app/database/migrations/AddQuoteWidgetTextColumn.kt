/*
 * Adds a non-null text column to quote_widget, and each row already present gets an empty string
 * as its value.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddQuoteWidgetTextColumn(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `quote_widget` ADD COLUMN `text` TEXT DEFAULT '' NOT NULL")
    }
}
