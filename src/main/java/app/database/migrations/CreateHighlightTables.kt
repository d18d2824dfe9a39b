/*
 * Creates the highlight and highlight_category tables if they are missing. Both are keyed by a
 * text id and carry an integer order column, and neither statement inserts rows.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateHighlightTables(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // defaultIsPrime and isPrime are separate NOT NULL integers with no default, so every
        // insert must supply both values.
        database.execSQL("CREATE TABLE IF NOT EXISTS `highlight` (\n" +
                "`id` TEXT NOT NULL, \n" +
                "`name` TEXT NOT NULL, \n" +
                "`analyticsName` TEXT NOT NULL, \n" +
                "`path` TEXT NOT NULL, \n" +
                "`defaultIsPrime` INTEGER NOT NULL, \n" +
                "`isPrime` INTEGER NOT NULL, \n" +
                "`styleId` TEXT NOT NULL, \n" +
                "`order` INTEGER NOT NULL, \n" +
                "PRIMARY KEY(`id`)\n" +
                ")")
        // `order` is back-quoted because ORDER is an SQL keyword; without the quotes it would not
        // parse as a column name.
        database.execSQL("CREATE TABLE IF NOT EXISTS `highlight_category` (\n" +
                "`id` TEXT NOT NULL, \n" +
                "`titles` TEXT NOT NULL,\n" +
                "`categoryFolder` TEXT NOT NULL, \n" +
                "`order` INTEGER NOT NULL, \n" +
                " PRIMARY KEY(`id`)\n" +
                " )")
    }

}
