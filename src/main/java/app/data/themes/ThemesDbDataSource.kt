/*
 * Declares the database-side operations for themes. Some calls return the custom flow types for
 * categories, previews, widgets and icons, and the suspend calls insert, update, query and delete
 * stored theme data.
 */
package app.data.themes

import entity.ThemePreviewEntity
import themes.ThemeCategory
import themes.ThemeInfo
import themes.ThemePreview

interface ThemesDbDataSource {
    fun getThemeById(id: String): ThemeWidgetsFlow

    fun getThemeCategoriesFlow(): ThemeCategoriesFlow

    fun getThemePreviews(id: String) : ThemeWallpaperFlow

    fun getThemeContentFlow(id: String): ThemeIconsFlow

    suspend fun insertThemePreviews(categoryIds: List<String>)

    fun getThemeCategoryFlow(id: String): ThemeCategoryFlow

    /**
     * Unlike insertThemePreviews, which takes id strings, removal here takes whole category
     * objects.
     */
    suspend fun deleteThemePreviews(themeCategories: List<ThemeCategory>)

    /**
     * True when the wallpaper, icons and widgets of the theme are all stored.
     */
    suspend fun getThemeContentById(id: String): Boolean

    suspend fun updateThemeContent(id: String, content: String)

    suspend fun deleteThemeContentById(id: String)

    suspend fun insertTheme(themeContent: ThemeInfo)

    suspend fun deleteThemesByCategoryIds(categoryIds: List<String>)

    suspend fun insertThemeCategories(themePreviews: List<ThemePreview>)
}
