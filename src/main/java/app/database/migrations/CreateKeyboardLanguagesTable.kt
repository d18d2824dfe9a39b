/*
 * Creates keyboard_languages with an integer id as primary key plus language_tag and setting_id
 * text columns, all NOT NULL and without defaults.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateKeyboardLanguagesTable(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_languages` (\n" +
                "`id` INTEGER NOT NULL,\n" +
                "`language_tag` TEXT NOT NULL,\n" +
                "`setting_id` TEXT NOT NULL,\n" +
                "PRIMARY KEY(`id`)\n" +
                ")  ")

    }

}
