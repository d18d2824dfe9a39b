package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Icon packs get categories: icons_pack_category is added and icons_pack is rebuilt (its rows are
 * content, downloaded again). theme_widget, still in its first layout, is rebuilt in the new one
 * and keeps the widgets placed on the home screen.
 */
class Migration34To35(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `icons_pack_category` (`id` TEXT NOT NULL, `nameKey` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("DROP TABLE IF EXISTS `icons_pack`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `icons_pack` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `name` TEXT, `previewUrl` TEXT, `previewColor` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        val firstLayout = database.query("PRAGMA table_info(`theme_widget`)").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow("name")) else null }
                .any { it == "backgroundPath" }
        }
        if (firstLayout) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `theme_widget_new` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `app_widget_id` INTEGER NOT NULL, `size` TEXT NOT NULL, `type` TEXT NOT NULL, `quote` TEXT, `text_color` INTEGER, `font` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("INSERT INTO `theme_widget_new` (`id`, `image_url`, `app_widget_id`, `size`, `type`, `quote`, `text_color`, `font`) SELECT `id`, `backgroundPath`, `appWidgetId`, '', `typeName`, NULL, `textColor`, `fontName` FROM `theme_widget`")
            database.execSQL("DROP TABLE `theme_widget`")
            database.execSQL("ALTER TABLE `theme_widget_new` RENAME TO `theme_widget`")
        }
    }
}
