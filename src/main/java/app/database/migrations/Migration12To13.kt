package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Adds the fonts table of created fonts (replaced by ttf_fonts/unicode_font in 32 to 33). */
class Migration12To13(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `fonts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `font_name` TEXT NOT NULL, `file_name` TEXT NOT NULL, `horiz-adv-x` INTEGER NOT NULL, `glyphs` TEXT NOT NULL, `is_created` INTEGER NOT NULL)")
    }
}
