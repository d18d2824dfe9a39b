/*
 * Adds an editable_size text column to the fonts table; because the column is NOT NULL, every
 * existing row receives the default '240x240'.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddFontsEditableSizeColumn(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `fonts` ADD COLUMN `editable_size` TEXT DEFAULT '240x240' NOT NULL")
    }

    companion object
}
