/*
 * Creates keyboard_latin_layout and seeds it with three layouts: QWERTY enabled, and QWERTZ and
 * AZERTY disabled.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateKeyboardLatinLayoutTable(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS keyboard_latin_layout (\n" +
                    "    id INTEGER PRIMARY KEY NOT NULL,\n" +
                    "    layout_name TEXT NOT NULL DEFAULT '',\n" +
                    "    enabled INTEGER NOT NULL DEFAULT(0)\n" +
                    ")"
        )
        // These inserts run even when the table already existed, and layout_name is not unique, so
        // in that case they add further rows.
        database.execSQL("INSERT INTO keyboard_latin_layout (layout_name, enabled) VALUES (\"QWERTY\", 1)")
        database.execSQL("INSERT INTO keyboard_latin_layout (layout_name, enabled) VALUES (\"QWERTZ\", 0)")
        database.execSQL("INSERT INTO keyboard_latin_layout (layout_name, enabled) VALUES (\"AZERTY\", 0)")
    }
}
