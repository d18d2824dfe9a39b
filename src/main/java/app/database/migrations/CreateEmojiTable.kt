/*
 * Creates the emoji table keyed by the emoji string, with a category and a unicodeVersion;
 * skinTones is an integer that becomes 0 when an insert leaves it out.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateEmojiTable(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {


    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an emoji table that is already present untouched.
        database.execSQL("CREATE TABLE IF NOT EXISTS `emoji`(\n" +
                "`emoji` TEXT NOT NULL, \n" +
                "`category` TEXT NOT NULL, \n" +
                "`unicodeVersion` TEXT NOT NULL, \n" +
                "`skinTones` INTEGER NOT NULL DEFAULT 0, \n" +
                "PRIMARY KEY(`emoji`)\n" +
                ")")
    }
}
