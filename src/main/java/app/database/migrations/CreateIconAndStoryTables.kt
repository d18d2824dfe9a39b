/*
 * Rebuilds icon_cover and story_template from scratch and adds icon_category and story_category.
 * The two rebuilt tables are dropped first, so any rows they held are lost, while the two category
 * tables are only created when absent. All four tables use a text id as primary key.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CreateIconAndStoryTables(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Without this drop, the CREATE ... IF NOT EXISTS below would keep an old icon_cover with
        // its previous columns instead of this layout.
        database.execSQL("DROP TABLE IF EXISTS icon_cover")
        database.execSQL("CREATE TABLE IF NOT EXISTS `icon_cover` (\n" +
                "`id` TEXT NOT NULL, \n" +
                "`analyticsName` TEXT NOT NULL, \n" +
                "`iconPath` TEXT NOT NULL, \n" +
                "`isPrime` INTEGER NOT NULL, \n" +
                "`styleId` TEXT NOT NULL, \n" +
                "`order` INTEGER NOT NULL, \n" +
                "PRIMARY KEY(`id`)\n" +
                ")")
        // Unlike icon_cover, this table holds both a premium and a defaultIsPrime flag, and each
        // must be given on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS `icon_category` (\n" +
                "`id` TEXT NOT NULL, \n" +
                "`titles` TEXT NOT NULL,\n" +
                " `categoryFolder` TEXT NOT NULL, \n" +
                " `premium` INTEGER NOT NULL, \n" +
                " `defaultIsPrime` INTEGER NOT NULL, \n" +
                " `order` INTEGER NOT NULL, \n" +
                " PRIMARY KEY(`id`)\n" +
                " )")
        database.execSQL("CREATE TABLE IF NOT EXISTS `story_category` (\n" +
                "`id` TEXT NOT NULL, \n" +
                "`titles` TEXT NOT NULL, \n" +
                "`order` INTEGER NOT NULL, \n" +
                "`analyticsName` TEXT NOT NULL, \n" +
                "`premium` INTEGER NOT NULL, \n" +
                "PRIMARY KEY(`id`)\n" +
                ")")
        // Dropped for the same reason as icon_cover, right before its new definition.
        database.execSQL("DROP TABLE IF EXISTS story_template")
        // previewImage, mediaPath, tempMediaPath and path are the only nullable columns; every
        // other column must be given on insert.
        database.execSQL("CREATE TABLE IF NOT EXISTS `story_template` (\n" +
                "`id` TEXT NOT NULL,\n" +
                "`categoryId` TEXT NOT NULL,\n" +
                "`previewImage` TEXT,\n" +
                "`presetList` TEXT NOT NULL,\n" +
                "`isVideo` INTEGER NOT NULL,\n" +
                "`mediaPath` TEXT,\n" +
                "`tempMediaPath` TEXT,\n" +
                "`defaultIsPrime` INTEGER NOT NULL,\n" +
                "`isPrime` INTEGER NOT NULL,\n" +
                "`isUnlock` INTEGER NOT NULL,\n" +
                "`coordinates` TEXT NOT NULL,\n" +
                "`analyticsName` TEXT NOT NULL,\n" +
                "`path` TEXT,\n" +
                "`order` INTEGER NOT NULL,\n" +
                "PRIMARY KEY(`id`)\n" +
                ")")
    }

}
