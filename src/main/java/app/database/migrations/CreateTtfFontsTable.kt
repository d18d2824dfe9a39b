/*
 * Creates ttf_fonts with file_name, not postscript_name, as primary key, so two fonts may share a
 * postscript name but each file name is stored once.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateTtfFontsTable(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `ttf_fonts` (\n" +
                "`postscript_name` TEXT NOT NULL,\n" +
                "`file_name` TEXT NOT NULL,\n" +
                "`file_path` TEXT NOT NULL,\n" +
                "`premium` INTEGER NOT NULL,\n" +
                "PRIMARY KEY(`file_name`)\n" +
                ")  ")

    }

}
