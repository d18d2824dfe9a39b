/*
 * Adds a non-null integer updateFlag column to the icon_cover, story_template and highlight
 * tables, and gives existing rows -1.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddUpdateFlagColumns(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each ALTER fails if its table is absent, so all three tables must exist before this step
        // runs; SQLite also needs the DEFAULT to add a NOT NULL column to a table that has rows.
        database.execSQL("ALTER TABLE icon_cover ADD COLUMN `updateFlag` INTEGER DEFAULT -1 NOT NULL")
        database.execSQL("ALTER TABLE story_template ADD COLUMN `updateFlag` INTEGER DEFAULT -1 NOT NULL")
        database.execSQL("ALTER TABLE highlight ADD COLUMN `updateFlag` INTEGER DEFAULT -1 NOT NULL")
    }
}
