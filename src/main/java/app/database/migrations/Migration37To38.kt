package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Adds the order index of user keyboard themes and the name of x widgets. */
class Migration37To38(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_user_theme_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `themeId` TEXT NOT NULL, FOREIGN KEY(`themeId`) REFERENCES `keyboard_user_theme`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("ALTER TABLE `xwidget` ADD COLUMN `name` TEXT NOT NULL DEFAULT ''")
    }
}
