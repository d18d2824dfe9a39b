/*
 * Implements MelvoVikDao over a Room database for widget infos and wallpapers of a theme. Inserts
 * go through EntityInsertAdapter fields. Reads and deletes are wrapped in function objects and run
 * by performSuspending: reads as read-only without a transaction, writes as writable inside one.
 * The observe methods return Flows from createFlow that run their query again when the named table
 * changes. Enums are stored as their constant names in TEXT columns. The bind code writes those
 * names and the companion parsers read them back, so the two sets of strings must stay identical.
 */
package app.theme.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import entity.TextAlign
import entity.ThemeTagEntity
import entity.WallpaperEntity
import entity.WidgetSize
import entity.WidgetType
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.map

class ThemeDaoImpl2(
    @JvmField val __db: RoomDatabase
) : MelvoVikDao {

    @JvmField
    val __insertAdapterOfThemeTagEntity: EntityInsertAdapter<ThemeTagEntity> = object : EntityInsertAdapter<ThemeTagEntity>() {
        override fun createQuery(): String {
            // With OR REPLACE, a row that conflicts on a unique key is deleted and the new one is
            // written, so inserting the same widget twice leaves one row.
            return "INSERT OR REPLACE INTO `theme_widget_info` (`id`,`themeId`,`name`,`size`,`type`,`align`,`textColor`,`font`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: ThemeTagEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.themeId)
            statement.bindText(3, entity.name)
            // These when expressions have no else, so adding a constant to WidgetSize, WidgetType
            // or TextAlign will not compile until it is mapped here and in the matching parser
            // below.
            statement.bindText(4, when (entity.size) {
                WidgetSize.SMALL -> "SMALL"
                WidgetSize.MEDIUM -> "MEDIUM"
                WidgetSize.LARGE -> "LARGE"
            })
            statement.bindText(5, when (entity.type) {
                WidgetType.IMAGE -> "IMAGE"
                WidgetType.QUOTE -> "QUOTE"
            })
            statement.bindText(6, when (entity.align) {
                TextAlign.LEFT -> "LEFT"
                TextAlign.CENTER -> "CENTER"
                TextAlign.RIGHT -> "RIGHT"
            })
            // Widening and later narrowing keep negative colours intact: for example, -65536 is
            // bound as -65536L and comes back as -65536 after toInt.
            statement.bindLong(7, entity.textColor.toLong())
            statement.bindText(8, entity.font)
            statement.bindText(9, entity.imageUrl)
        }
    }

    @JvmField
    val __insertAdapterOfWallpaperEntity: EntityInsertAdapter<WallpaperEntity> = object : EntityInsertAdapter<WallpaperEntity>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `theme_wallpaper` (`id`,`themeId`,`imageUrl`) VALUES (?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: WallpaperEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.themeId)
            statement.bindText(3, entity.imageUrl)
        }
    }

    override fun observeWidgetInfosByTheme(themeId: String): kotlinx.coroutines.flow.Flow<List<ThemeTagEntity>> {
        // Only changes to theme_widget_info make this flow emit again; changes to other tables do
        // not.
        return androidx.room.coroutines.createFlow(__db, false, arrayOf("theme_widget_info"), WidgetInfoByThemeQuery(themeId, this))
    }

    override fun observeWallpapersByTheme(themeId: String): kotlinx.coroutines.flow.Flow<List<WallpaperEntity>> {
        return androidx.room.coroutines.createFlow(__db, false, arrayOf("theme_wallpaper"), WallpaperQuery(themeId, 0))
            .map { listOfNotNull(it as WallpaperEntity?) }
    }

    override suspend fun insertWidgetInfos(widgets: ArrayList<ThemeTagEntity>) {
        performSuspending(__db, false, true, SavePreviewsAction(this, widgets))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun updateWidgetInfo(themeId: String, name: String): List<ThemeTagEntity> {
        // Only reads: it lists the rows matching both themeId and name through MelvoVikQuery,
        // read-only and outside a transaction, then casts the result without a check.
        return performSuspending(__db, true, false, MelvoVikQuery(themeId, name, this)) as List<ThemeTagEntity>
    }

    override suspend fun deleteWidgetInfoById(id: String) {
        performSuspending(__db, false, true, DeleteWidgetInfoAction(id))
    }

    override suspend fun deleteWallpapers(ids: List<String>) {
        // Builds one placeholder per id, so three ids give DELETE FROM theme_wallpaper WHERE id IN
        // (?,?,?); the placeholder count must equal ids.size when the ids are bound.
        val sql = buildString {
            append("DELETE FROM theme_wallpaper WHERE id IN (")
            val size = ids.size
            androidx.room.util.appendPlaceholders(this, size)
            append(")")
        }
        performSuspending(__db, false, true, ThemeStatementRunner(sql, ids))
    }

    override suspend fun getWallpaperByTheme(themeId: String): WallpaperEntity? {
        // ThemeWallpaperQuery with kind 0 returns the first row for this theme or null; if several
        // wallpapers share the theme, only one is returned.
        return performSuspending(__db, true, false, ThemeWallpaperQuery(themeId, 0)) as WallpaperEntity?
    }

    override suspend fun deleteWidgetInfos(ids: ArrayList<String>) {
        // Builds the same one-placeholder-per-id IN clause as deleteWallpapers, but against
        // theme_widget_info.
        val sql = buildString {
            append("DELETE FROM theme_widget_info WHERE id IN (")
            val size = ids.size
            androidx.room.util.appendPlaceholders(this, size)
            append(")")
        }
        performSuspending(__db, false, true, ThemeListStatementRunner(sql, ids))
    }

    override suspend fun deleteWallpaperById(id: String) {
        performSuspending(__db, false, true, DeleteWallpaperAction(id))
    }

    override suspend fun getWidgetInfosByTheme(themeId: String): List<ThemeTagEntity> {
        // Runs as a read-only call and casts the result to a list without a check.
        return performSuspending(__db, true, false, WidgetInfoQuery(themeId, this)) as List<ThemeTagEntity>
    }

    override suspend fun insertWallpaper(wallpaper: WallpaperEntity) {
        performSuspending(__db, false, true, SaveWallpaperAction(this, wallpaper))
    }

    /**
     * The parsers are case-sensitive inverses of the bind mappings: for example, "MEDIUM" gives
     * WidgetSize.MEDIUM, while "medium" throws IllegalArgumentException.
     */
    companion object {
        @JvmStatic
        fun parseWidgetSize(value: String): WidgetSize {
            return when (value) {
                "SMALL" -> WidgetSize.SMALL
                "MEDIUM" -> WidgetSize.MEDIUM
                "LARGE" -> WidgetSize.LARGE
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        @JvmStatic
        fun parseTextAlign(value: String): TextAlign {
            return when (value) {
                "LEFT" -> TextAlign.LEFT
                "CENTER" -> TextAlign.CENTER
                "RIGHT" -> TextAlign.RIGHT
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        @JvmStatic
        fun parseWidgetType(value: String): WidgetType {
            return when (value) {
                "IMAGE" -> WidgetType.IMAGE
                "QUOTE" -> WidgetType.QUOTE
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}
