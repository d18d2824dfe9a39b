/*
 * Creates popular_theme, setting_property and section_setting, then adds a setting_id column to
 * ttf_fonts, unicode_font and fonts. Each setting_id default is a fresh random UUID that is
 * written into the SQL text when migrate runs.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.UUID

class CreatePopularThemeAndSettingTables(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `popular_theme` (\n" +
                "`id` TEXT NOT NULL,\n" +
                "`category_id` TEXT NOT NULL,\n" +
                "`theme_id` TEXT NOT NULL,\n" +
                " PRIMARY KEY(`id`)\n" +
                ") ")
        val idValue = UUID.randomUUID().toString()

        // The ${1} and ${999999} templates become the literals 1 and 999999 in the SQL text, so
        // they are the defaults for is_enabled and position.
        database.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `setting_property`(
                `id` TEXT NOT NULL,
                `is_managed` INTEGER DEFAULT 0 NOT NULL,
                `is_mandatory` INTEGER DEFAULT 0 NOT NULL,
                `is_enabled` INTEGER DEFAULT ${1} NOT NULL,
                `position` INTEGER DEFAULT ${999999} NOT NULL,
                PRIMARY KEY(`id`)
                )
            """.trimIndent()
        )
        // The UUID is fixed into the column default once, so every section_setting row inserted
        // later without a setting_id shares that one value.
        database.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `section_setting`(
                `id` TEXT NOT NULL,
                `setting_id` TEXT DEFAULT '${UUID.randomUUID()}' NOT NULL,
                PRIMARY KEY(`id`)
                )
            """.trimIndent()
        )
        // Each ALTER calls randomUUID separately, so all existing rows of one table share a single
        // setting_id that differs from the other two tables and from device to device; all three
        // tables must already exist.
        database.execSQL("ALTER TABLE `ttf_fonts` ADD COLUMN `setting_id` TEXT DEFAULT '${UUID.randomUUID()}' NOT NULL")
        database.execSQL("ALTER TABLE `unicode_font` ADD COLUMN `setting_id` TEXT DEFAULT '${UUID.randomUUID()}' NOT NULL")
        database.execSQL("ALTER TABLE `fonts` ADD COLUMN `setting_id` TEXT DEFAULT '${UUID.randomUUID()}' NOT NULL")
    }

}
