package app.theme.data

import d6.f_2
import d6.y_2
import i6.a_2
import model.TextAlign
import model.ThemeTagEntity
import model.WallpaperEntity
import model.WidgetSize
import model.WidgetType
import n6.d_2

/**
 * Enum columns hold the constant names as text and are read back through the companion parsers.
 */
class ThemeDaoImpl2(
    @JvmField val __db: y_2
) : MelvoVikDao {

    @JvmField
    val __insertAdapterOfThemeTagEntity: f_2<ThemeTagEntity> = object : f_2<ThemeTagEntity>() {
        override fun b(): String {
            // INSERT OR REPLACE replaces a row that clashes on a unique key instead of failing.
            // Column order must follow bind indexes 1 to 9 in a.
            return "INSERT OR REPLACE INTO `theme_widget_info` (`id`,`themeId`,`name`,`size`,`type`,`align`,`textColor`,`font`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?)"
        }

        override fun a(statement: d_2, entity: ThemeTagEntity) {
            statement.b0(1, entity.id)
            statement.b0(2, entity.themeId)
            statement.b0(3, entity.name)
            // The written text must equal what the companion parser accepts; a new constant needs
            // a branch here and in its parser, or reading that row throws.
            statement.b0(4, when (entity.size) {
                WidgetSize.SMALL -> "SMALL"
                WidgetSize.MEDIUM -> "MEDIUM"
                WidgetSize.LARGE -> "LARGE"
            })
            statement.b0(5, when (entity.type) {
                WidgetType.IMAGE -> "IMAGE"
                WidgetType.QUOTE -> "QUOTE"
            })
            statement.b0(6, when (entity.align) {
                TextAlign.LEFT -> "LEFT"
                TextAlign.CENTER -> "CENTER"
                TextAlign.RIGHT -> "RIGHT"
            })
            // Widened to Long and read back with toInt(), which restores any Int exactly:
            // 0xFF000000.toInt() is -16777216, stored as -16777216L and returned unchanged.
            statement.c(7, entity.textColor.toLong())
            statement.b0(8, entity.font)
            statement.b0(9, entity.imageUrl)
        }
    }

    @JvmField
    val __insertAdapterOfWallpaperEntity: f_2<WallpaperEntity> = object : f_2<WallpaperEntity>() {
        override fun b(): String {
            // Same replace-on-conflict rule as the widget adapter.
            return "INSERT OR REPLACE INTO `theme_wallpaper` (`id`,`themeId`,`imageUrl`) VALUES (?,?,?)"
        }

        override fun a(statement: d_2, entity: WallpaperEntity) {
            statement.b0(1, entity.id)
            statement.b0(2, entity.themeId)
            statement.b0(3, entity.imageUrl)
        }
    }

    override fun observeWidgetInfosByTheme(themeId: String): f6.l_2<List<ThemeTagEntity>> {
        return f6.m_2.a(__db, false, arrayOf("theme_widget_info"), WidgetInfoByThemeQuery(themeId, this))
    }

    override fun observeWallpapersByTheme(themeId: String): f6.l_2<WallpaperEntity?> {
        return f6.m_2.a(__db, false, arrayOf("theme_wallpaper"), WallpaperByThemeQuery(themeId, 0))
    }

    override suspend fun deleteWidgetInfos(widgets: ArrayList<ThemeTagEntity>) {
        a_2.e(
            __db,
            SavePreviewsAction(this, widgets),
            false,
            true
        )
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun setWallpaperImageUrl(themeId: String, name: String): List<ThemeTagEntity> {
        return a_2.e(
            __db,
            MelvoVikQuery(themeId, name, this),
            true,
            false
        ) as List<ThemeTagEntity>
    }

    override suspend fun deleteWidgetInfoById(id: String) {
        a_2.e(
            __db,
            DeleteWidgetInfoAction(id),
            false,
            true
        )
    }

    override suspend fun insertWidgetInfos(ids: ArrayList<String>) {
        // Built on every call because the IN list length follows ids.size.
        val sql = buildString {
            append("DELETE FROM theme_wallpaper WHERE id IN (")
            val size = ids.size
            i6.q_2.a(size, this)
            append(")")
        }
        a_2.e(
            __db,
            ThemeListStatementRunner(sql, ids),
            false,
            true
        )
    }

    override suspend fun getWallpaperByTheme(themeId: String): WallpaperEntity? {
        return a_2.e(
            __db,
            ThemeWallpaperQuery(themeId, 0),
            true,
            false
        ) as WallpaperEntity?
    }

    override suspend fun deleteWallpapers(ids: List<String>) {
        // Built on every call because the IN list length follows ids.size.
        val sql = buildString {
            append("DELETE FROM theme_widget_info WHERE id IN (")
            val size = ids.size
            i6.q_2.a(size, this)
            append(")")
        }
        a_2.e(
            __db,
            ThemeStatementRunner(sql, ids),
            false,
            true
        )
    }

    override suspend fun deleteWallpaperById(id: String) {
        a_2.e(
            __db,
            DeleteWallpaperAction(id),
            false,
            true
        )
    }

    override suspend fun getWidgetInfosByTheme(themeId: String): List<ThemeTagEntity> {
        return a_2.e(
            __db,
            WidgetInfoQuery(themeId, this),
            true,
            false
        )
    }

    override suspend fun insertWallpaper(wallpaper: WallpaperEntity) {
        a_2.e(
            __db,
            SaveWallpaperAction(this, wallpaper),
            false,
            true
        )
    }

    companion object {
        @JvmStatic
        fun parseWidgetSize(value: String): WidgetSize {
            // Matching is exact and case-sensitive; any other text throws
            // IllegalArgumentException, failing the query that maps the row.
            return when (value) {
                "SMALL" -> WidgetSize.SMALL
                "MEDIUM" -> WidgetSize.MEDIUM
                "LARGE" -> WidgetSize.LARGE
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        @JvmStatic
        fun parseTextAlign(value: String): TextAlign {
            // Exact, case-sensitive match; any other text throws.
            return when (value) {
                "LEFT" -> TextAlign.LEFT
                "CENTER" -> TextAlign.CENTER
                "RIGHT" -> TextAlign.RIGHT
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        @JvmStatic
        fun parseWidgetType(value: String): WidgetType {
            // Exact, case-sensitive match; any other text throws.
            return when (value) {
                "IMAGE" -> WidgetType.IMAGE
                "QUOTE" -> WidgetType.QUOTE
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}
