package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Previews get a colour and a name; keyboard content previews also keep the full image path. */
class Migration35To36(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `theme_preview` ADD COLUMN `previewColor` TEXT")
        database.execSQL("ALTER TABLE `theme_preview` ADD COLUMN `name` TEXT")
        database.execSQL("ALTER TABLE `keyboard_content_preview` ADD COLUMN `image_full_path` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `keyboard_content_preview` ADD COLUMN `preview_color` TEXT")
        database.execSQL("ALTER TABLE `keyboard_content_preview` ADD COLUMN `name` TEXT")
    }
}
