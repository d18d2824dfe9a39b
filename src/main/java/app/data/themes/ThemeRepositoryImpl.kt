/*
 * Connects the themes data source to three stores taken from AppComponents: themeDao for
 * categories and previews, itemDao for widget infos and wallpapers, and wallpaperDao for icon
 * covers. Reads wrap a store's observed query in a flow type keyed by the theme id, and writes map
 * domain models to entities first. A theme's downloaded content is spread over widget infos, the
 * wallpaper and icons, so the check and delete paths touch all three with the same theme id.
 * Several method names do not match their effect.
 */
package app.data.themes

import app.di2.AppComponents
import app.oblenex.IconCoverEntity
import app.mapping2.toEntity
import app.mapping2.toThemeItem
import entity.ThemeCategoryEntity
import entity.ThemePreviewEntity
import entity.WallpaperEntity
import kotlinx.coroutines.flow.map
import themes.ThemeCategory
import themes.ThemeInfo
import themes.ThemePreview

class ThemeRepositoryImpl(
    databaseManager: AppComponents,
) : ThemesDbDataSource {

    private val themeDao = databaseManager.fontRepository
    private val itemDao = databaseManager.localeManager
    private val wallpaperDao = databaseManager.analyticsTracker

    override fun getThemeById(themeId: String) =
        ThemeWidgetsFlow(
            upstream = itemDao.observeWidgetInfosByTheme(themeId),
            themeId = themeId,
        )

    override fun getThemeCategoriesFlow() =
        ThemeCategoriesFlow(
            upstream = themeDao.observeThemeCategories(),
        )

    override fun getThemePreviews(themeId: String) =
        ThemeWallpaperFlow(
            upstream = itemDao.observeWallpapersByTheme(themeId).map { it.firstOrNull() }
        )

    override fun getThemeContentFlow(themeId: String) =
        ThemeIconsFlow(
            upstream = wallpaperDao.observeByStyleId(themeId)
        )

    override suspend fun insertThemePreviews(categoryIds: List<String>) {
        // Loads the themes in the given categories and hands them to deletePreviews, so this call
        // only removes rows.
        themeDao.deletePreviews(ArrayList(themeDao.loadThemes(categoryIds)))
    }

    override fun getThemeCategoryFlow(id: String): ThemeCategoryFlow {
        return ThemeCategoryFlow(
            upstream = themeDao.observeThemeCategory(id = id)
        )
    }

    /**
     * Despite the name, this writes: categories first, then every category's themes flattened into
     * one insertThemes call; for example, categories with 3 and 2 themes give 2 category rows,
     * then 5 theme entities.
     */
    override suspend fun deleteThemePreviews(items: List<ThemeCategory>) {
        val domainItems = items.map {
            ThemeCategoryEntity(
                id = it.data.id,
                nameKey = it.data.nameKey,
                order = it.data.order,
            )
        }
        themeDao.insertCategories(domainItems)

        val previews = items.flatMap { it.themes }
            .map { it.toEntity() }

        themeDao.insertThemes(previews)
    }

    /**
     * True only when a wallpaper, at least one icon and at least one widget info all exist;
     * returns false at the first missing piece.
     */
    override suspend fun getThemeContentById(identifier: String): Boolean {
        val themeId = identifier
        itemDao.getWallpaperByTheme(themeId) ?: return false
        val allIcons = wallpaperDao.getByStyleId(themeId)
        if (allIcons.isEmpty()) return false
        val widgets = itemDao.getWidgetInfosByTheme(themeId)
        if (widgets.isEmpty()) return false
        return true
    }

    override suspend fun updateThemeContent(themeId: String, targetVersion: String) {
        itemDao.updateWidgetInfo(themeId, targetVersion)
    }

    /**
     * Clears content in the order widget infos, icons (matched by style id), wallpaper.
     */
    override suspend fun deleteThemeContentById(themeId: String) {
        itemDao.deleteWidgetInfoById(themeId)
        wallpaperDao.deleteByStyleId(themeId)
        itemDao.deleteWallpaperById(themeId)
    }

    override suspend fun insertTheme(theme: ThemeInfo) {
        theme.wallpaper?.let {
            itemDao.insertWallpaper(
                WallpaperEntity(
                    id = it.id,
                    themeId = it.themeId,
                    imageUrl = it.imageUrl,
                )
            )
        }
        // A null or empty icon list skips the insert call entirely.
        theme.icons.orEmpty().takeIf { it.isNotEmpty() }?.map {
            IconCoverEntity(
                id = it.id,
                analyticsName = it.analyticsName,
                iconUrl = it.iconUrl,
                styleId = it.styleId,
                associatedPackages = it.associatedPackages,
            )
        }?.let { mapped ->
            wallpaperDao.insert(ArrayList(mapped))
        }
        // Each widget yields up to three items tagged with its name; null sizes are dropped, and
        // each widget gets its own insert call, even if its list is empty.
        theme.widgets.orEmpty().forEach {
            val widgetTheme = it.name
            val small = it.small?.toThemeItem(widgetTheme)
            val medium = it.medium?.toThemeItem(widgetTheme)
            val large = it.large?.toThemeItem(widgetTheme)
            itemDao.insertWidgetInfos(
                arrayListOf(small, medium, large).filterNotNullTo(ArrayList())
            )
        }
    }

    override suspend fun deleteThemesByCategoryIds(categoryIds: List<String>) {
        themeDao.deleteCategories(categoryIds)
    }

    override suspend fun insertThemeCategories(items: List<ThemePreview>) {
        val mappedDomains = items.map { it.toEntity() }
        persistThemeEntries(mappedDomains)
    }

    /**
     * Despite the caller's name, this only removes widget infos, icons and wallpapers for each
     * preview's theme id; nothing is inserted.
     */
    private suspend fun persistThemeEntries(items: List<ThemePreviewEntity>) {
        val themeIds = items.map { it.themeId }
        itemDao.deleteWidgetInfos(ArrayList(themeIds))
        wallpaperDao.deleteByStyleIds(themeIds)
        itemDao.deleteWallpapers(themeIds)
    }
}
