package app.data.themes

import app.data.themes.entity.ThemeCategoryEntity
import app.data.themes.entity.ThemeContentEntity
import app.data.themes.entity.ThemePreviewEntity
import themes.ThemeInfo

/**
 * Flow-returning members are observed over time; suspend members are one-shot reads or writes and
 * must be called from a coroutine.
 */
interface ThemesDbDataSource {
    fun getThemeById(id: String): ThemeWidgetsFlow

    fun getThemeCategoriesFlow(): ThemeCategoriesFlow

    fun getThemePreviews(id: String) : ThemeWallpaperFlow

    fun getThemeContentFlow(id: String): ThemeIconsFlow

    suspend fun insertThemePreviews(themePreviews: List<ThemePreviewEntity>)

    fun getThemeCategoryFlow(id: String): ThemeCategoryFlow

    suspend fun deleteThemePreviews(themePreviews: List<ThemePreviewEntity>)

    /**
     * The result is nullable, so callers must handle no content for the id.
     */
    suspend fun getThemeContentById(id: String): ThemeContentEntity?

    suspend fun updateThemeContent(id: String, content: String)

    suspend fun deleteThemeContentById(id: String)

    suspend fun insertTheme(themeContent: ThemeInfo)

    suspend fun deleteThemesByCategoryIds(categoryIds: List<String>)

    suspend fun insertThemeCategories(themeCategories: ArrayList<ThemeCategoryEntity>)
}
