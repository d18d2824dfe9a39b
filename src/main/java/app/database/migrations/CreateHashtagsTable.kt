/*
 * Creates the hashtags table when it is missing, keyed by the tag text, so each tag appears once
 * and carries exactly one non-null category.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateHashtagsTable(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `hashtags`(\n" +
                "`tag` TEXT NOT NULL, \n" +
                "`category` TEXT NOT NULL,\n" +
                "PRIMARY KEY(`tag`)\n" +
                ")")

    }
}
