/*
 * Room migration that rebuilds the two font tables from scratch and removes the old `fonts` table.
 * Each font table is dropped first, so no existing rows in `unicode_font` or `ttf_fonts` are
 * carried over.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FontDatabaseMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping before creating means IF NOT EXISTS always creates this exact column layout,
        // even if an older `unicode_font` existed with other columns.
        database.execSQL("DROP TABLE IF EXISTS `unicode_font`")
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `unicode_font` (
                `id` INTEGER PRIMARY KEY NOT NULL,
                `font_name` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                `name_ui` TEXT NOT NULL,
                `type` TEXT NOT NULL,
                `unlock_type` TEXT NOT NULL,
                `values` TEXT NOT NULL,
                `available` INTEGER NOT NULL,
                `setting_id` TEXT NOT NULL
            )
        """.trimIndent()
        )

        // Same drop-then-create pattern; any old rows are lost.
        database.execSQL("DROP TABLE IF EXISTS `ttf_fonts`")
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `ttf_fonts` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `file_name` TEXT NOT NULL,
                `file_path` TEXT NOT NULL,
                `file_url` TEXT NOT NULL,
                `premium` INTEGER NOT NULL,
                `setting_id` TEXT NOT NULL
            )
        """.trimIndent()
        )

        // `fonts` is only dropped; nothing in this migration copies its rows anywhere.
        database.execSQL("DROP TABLE IF EXISTS `fonts`")
    }
}
