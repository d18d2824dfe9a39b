/*
 * Room migration that reshapes the theme schema. It creates tables for categories, previews,
 * wallpapers, widgets, icon packs, content timestamps, keyboard content and localized names. It
 * rebuilds `icon_cover` empty and `icon_widget` with its rows kept, and drops a set of retired
 * tables. Between these steps, it walks `inapp_item_purchased` and, for rows whose product type is
 * one of six theme or icon products, rewrites the stored item id through updateTable.
 */
package app.database.migrations

import android.database.Cursor
import android.database.DatabaseUtils
import billing2.PremiumProduct
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ThemeDatabaseMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Only some tables are dropped before creation; for the others, CREATE IF NOT EXISTS
        // leaves an existing table of that name untouched, with its old columns.
        database.execSQL("DROP TABLE IF EXISTS `theme_category`")
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `theme_category` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `nameKey` TEXT NOT NULL,
                `order` INTEGER NOT NULL
            )
        """.trimIndent()
        )

        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `theme_preview` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `themeId` TEXT NOT NULL,
                `categoryId` TEXT NOT NULL,
                `analyticsName` TEXT NOT NULL,
                `previewUrl` TEXT,
                `order` INTEGER NOT NULL
            )
        """.trimIndent()
        )

        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `theme_wallpaper` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `themeId` TEXT NOT NULL,
                `imageUrl` TEXT NOT NULL
            )
        """.trimIndent()
        )

        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `theme_widget_info` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `themeId` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                `size` TEXT NOT NULL,
                `type` TEXT NOT NULL,
                `align` TEXT NOT NULL,
                `textColor` INTEGER NOT NULL,
                `font` TEXT NOT NULL,
                `imageUrl` TEXT NOT NULL
            )
        """.trimIndent()
        )

        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `theme_widget` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `image_url` TEXT NOT NULL,
                `app_widget_id` INTEGER NOT NULL,
                `size` TEXT NOT NULL,
                `type` TEXT NOT NULL,
                `quote` TEXT,
                `text_color` INTEGER,
                `font` TEXT
            )
        """.trimIndent()
        )

        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `icons_pack` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `nameKey` TEXT NOT NULL,
                `categoryId` TEXT,
                `previewUrl` TEXT,
                `order` INTEGER NOT NULL
            )
        """.trimIndent()
        )

        // Unlike the DROP IF EXISTS after it, this DELETE needs `icon_cover` to exist already, or
        // the migration throws.
        database.execSQL("DELETE FROM `icon_cover`") // Remove old data
        database.execSQL("DROP TABLE IF EXISTS `icon_cover`")
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `icon_cover` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `analyticsName` TEXT NOT NULL,
                `iconUrl` TEXT NOT NULL,
                `styleId` TEXT NOT NULL,
                `associatedPackages` TEXT NOT NULL
            )
        """.trimIndent()
        )

        // `icon_widget` is rebuilt by copy, drop and rename; only the five columns named in the
        // INSERT survive, and the old table must already hold them.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `icon_widget_new` (
                `id` TEXT PRIMARY KEY NOT NULL,
                `start_package` TEXT NOT NULL,
                `image_path` TEXT NOT NULL,
                `description` TEXT NOT NULL,
                `app_widget_id` INTEGER NOT NULL
            )
        """.trimIndent()
        )

        // Move data from old table
        database.execSQL(
            """
            INSERT INTO `icon_widget_new` 
                SELECT id, start_package, image_path, description, app_widget_id 
                FROM `icon_widget`
        """.trimIndent()
        )

        // Remove old table
        database.execSQL("DROP TABLE IF EXISTS `icon_widget`")

        // Rename new table to original name
        database.execSQL("ALTER TABLE `icon_widget_new` RENAME TO `icon_widget`")

        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `content_timestamp` (
                `contentId` TEXT PRIMARY KEY NOT NULL,
                `timestamp` INTEGER NOT NULL
            )
        """.trimIndent()
        )

        // Keyed by `name` alone, so two categories cannot share a name.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `keyboard_content_category` (
            `name` TEXT NOT NULL, 
            `position` INTEGER NOT NULL,
                PRIMARY KEY(
                    `name`
                )
             )
        """.trimIndent()
        )

        // Composite key: the same preview id may appear once in each category.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `keyboard_content_preview` (
            `id` TEXT NOT NULL, 
            `category` TEXT NOT NULL, 
            `image_name` TEXT NOT NULL, 
            `image_path` TEXT NOT NULL, 
            `position` INTEGER NOT NULL,              
                PRIMARY KEY(
                    `id`,
                    `category`
                )
            )
        """.trimIndent()
        )

        // Keyed by `key` only, so `language` does not separate rows; each key holds one value.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `localized_name` (
            `key` TEXT NOT NULL,
            `language` TEXT NOT NULL,
            `value` TEXT NOT NULL,
                PRIMARY KEY(
                    `key`
                )
             )
        """.trimIndent()
        )

        // Rows are read one by one, and each matching row triggers its own UPDATE on the same
        // table the cursor is reading.
        val returnCursor = database.query("SELECT * FROM `inapp_item_purchased`")
        // On an empty table, moveToFirst returns false and the loop is skipped.
        if (returnCursor.moveToFirst()) {
            do {
                // The `itemType` text is mapped to a PremiumProduct by name; any result other than
                // the six products listed leaves the row unchanged.
                val item = returnCursor.getString(returnCursor.getColumnIndexOrThrow("itemType"))
                when (PremiumProduct.findByName(item)) {
                    PremiumProduct.Icons,
                    PremiumProduct.Keyboard,
                    PremiumProduct.ThemeWallpaper,
                    PremiumProduct.MelvoVik,
                    PremiumProduct.ThemeIcons,
                    PremiumProduct.ThemeSingleIcon ->
                        updateTable(returnCursor, database)

                    else -> {}
                }

            } while (returnCursor.moveToNext())
            returnCursor.close()
        }

        // `watched` defaults to 0, so inserts that omit it start at zero.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `watch_rewarded_counter` (
            `id` TEXT NOT NULL, 
            `item_type` TEXT NOT NULL, 
            `watched` INTEGER DEFAULT 0 NOT NULL, 
                PRIMARY KEY(
                    `id`
                )
            )
        """.trimIndent()
        )

        // Every drop here uses IF EXISTS, so it succeeds whether or not the table was ever
        // created.
        database.execSQL("DROP TABLE IF EXISTS `KeyboardRepositoryEntity`")
        database.execSQL("DROP TABLE IF EXISTS `quote_widget`")
        database.execSQL("DROP TABLE IF EXISTS `image_widget`")
        database.execSQL("DROP TABLE IF EXISTS `app_theme`")
        database.execSQL("DROP TABLE IF EXISTS `new_theme`")
        database.execSQL("DROP TABLE IF EXISTS `popular_theme`")

        database.execSQL("DROP TABLE IF EXISTS `icon_category`")
        database.execSQL("DROP TABLE IF EXISTS `item_attachment`")
        database.execSQL("DROP TABLE IF EXISTS `keyboard_theme_category`")
    }

    /**
     * Rewrites `itemId` for the row the cursor currently points at, matching on `orderId`, so
     * every row sharing that order id gets the new value. Both values pass through
     * sqlEscapeString, which quotes them, so an apostrophe inside an id cannot break the
     * statement.
     */
    private fun updateTable(
        returnCursor: Cursor,
        database: SupportSQLiteDatabase,
    ) {
        // A missing column throws from getColumnIndexOrThrow, and a NULL value throws when it is
        // assigned to the non-null String.
        val orderId: String = returnCursor.getString(returnCursor.getColumnIndexOrThrow("orderId"))
        var itemId: String = returnCursor.getString(returnCursor.getColumnIndexOrThrow("itemId"))

        // split keeps empty pieces, so a leading slash counts as one: "/x" gives ["", "x"] and
        // becomes "x". An id with no slash gives one piece and stays as it is.
        val parts = itemId.split("/")

        // Keep only the meaningful path segments; other shapes stay unchanged
        itemId = when (parts.size) {
            // Two pieces keep the second: "p/q" becomes "q".
            2 -> parts[1]
            // Three pieces drop the first: "p/q/r" becomes "q/r".
            3 -> parts[1] + "/" + parts[2]
            // Five pieces keep the second and fourth: "p/q/r/s/t" becomes "q/s". Four or six
            // pieces fall through unchanged.
            5 -> parts[1] + "/" + parts[3]
            else -> itemId
        }

        // Update the itemId in the database
        database.execSQL(
            "UPDATE 'inapp_item_purchased' SET itemId = " +
                    "${DatabaseUtils.sqlEscapeString(itemId)}" +
                    " WHERE orderId = ${DatabaseUtils.sqlEscapeString(orderId)}"
        )
    }
}
