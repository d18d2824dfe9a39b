/*
 * Room migration that rebuilds `keyboard_theme` with exactly eight columns while keeping its rows.
 * It creates `keyboard_theme_new`, copies the listed columns from the old table, drops the old
 * table, and renames the new one into its place. The steps must run in this order, because the
 * copy needs both tables to exist.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class KeyboardThemeDatabaseMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `keyboard_theme_new` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `background_path` TEXT NOT NULL,
                `premium` INTEGER NOT NULL,
                `colors` TEXT NOT NULL,
                `order` INTEGER NOT NULL,
                `name` TEXT NOT NULL,
                `update_flag` INTEGER NOT NULL,
                `category_id` TEXT NOT NULL
            )
        """.trimIndent()
        )

        // The copy throws if the old table lacks any listed column or holds NULL in one, since
        // every new column is NOT NULL.
        database.execSQL(
            """
            INSERT INTO `keyboard_theme_new` 
                SELECT `id`, `background_path`, `premium`, `colors`, `order`, `name`, `update_flag`, `category_id`
                FROM `keyboard_theme`
        """.trimIndent()
        )

        database.execSQL("DROP TABLE IF EXISTS `keyboard_theme`")

        database.execSQL("ALTER TABLE `keyboard_theme_new` RENAME TO `keyboard_theme`")
    }
}
