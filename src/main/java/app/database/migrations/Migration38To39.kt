/*
 * Runs one SQL statement during a Room upgrade, creating a table keyed by a text id.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Adds the key_words table. */
class Migration38To39(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Every column is NOT NULL; `version` and `premium` are INTEGER columns, and the rest are
        // TEXT.
        database.execSQL("CREATE TABLE IF NOT EXISTS `key_words` (`id` TEXT NOT NULL, `promo_text` TEXT NOT NULL, `category_name` TEXT NOT NULL, `file_name` TEXT NOT NULL, `anim_file` TEXT NOT NULL, `anim_url` TEXT NOT NULL, `version` INTEGER NOT NULL, `localization` TEXT NOT NULL, `premium` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
