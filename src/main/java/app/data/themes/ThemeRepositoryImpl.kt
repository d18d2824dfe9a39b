package app.data.themes

import app.di2.AppComponents
import app.oblenex.IconCoverEntity
import app.mapping2.groupByTheme
import app.mapping2.toDomainItem
import app.mapping2.toThemeItem
import app.persistent.entities.ThemeCategoryEntity
import app.persistent.entities.ThemePreviewEntity
import app.persistent.entities.WallpaperEntity
import themes.ThemeCategory
import themes.ThemeInfo
import themes.ThemePreview

class ThemeRepositoryImpl(
    databaseManager: AppComponents,
) : ThemesDbDataSource {

    private val themeDao = databaseManager.getFontRepository()
    private val itemDao = databaseManager.getLocaleManager()
    private val wallpaperDao = databaseManager.getAnalyticsTracker()

    override fun getThemeById(themeId: String) =
        ThemeWidgetsFlow(
            sourceFlow = itemDao.observeWidgetInfosByTheme(themeId),
            fallback = themeId,
        )

    override fun getThemeCategoriesFlow() =
        ThemeCategoriesFlow(
            sourceFlow = themeDao.observeThemeCategories(),
        )

    override fun getThemePreviews(themeId: String) =
        ThemeWallpaperFlow(
            sourceFlow = itemDao.observeWallpapersByTheme(themeId)
        )

    override fun getThemeContentFlow(themeId: String) =
        ThemeIconsFlow(
            sourceFlow = wallpaperDao.observeByStyleId(themeId)
        )

    override suspend fun insertThemePreviews(items: List<ThemePreviewEntity>) {
        themeDao.insertThemes(items)
    }

    override fun getThemeCategoryFlow(id: String): ThemeCategoryFlow {
        return ThemeCategoryFlow(
            sourceFlow = themeDao.observeThemeCategory(id = id)
        )
    }

    /**
     * All categories are written before the themes, which are gathered from every category into
     * one flat list.
     */
    override suspend fun deleteThemePreviews(items: List<ThemeCategory>) {
        val domainItems = items.map {
            ThemeCategoryEntity(
                identifier = it.data.identifier,
                nameKey = it.data.nameKey,
                order = it.data.order,
            )
        }
        themeDao.loadThemes(items = domainItems)

        val previews = items.flatMap { it.themes }
            .map { it.toDomainItem() }

        themeDao.loadThemesForCategories(previews)
    }

    /**
     * True only when a wallpaper, at least one icon and at least one widget are all stored for
     * this id. Checks stop at the first one missing.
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

    override suspend fun updateThemeContent(themeId: String, targetVersion: String): ThemeInfo? {
        val wallpaperFlow = itemDao.setWallpaperImageUrl(themeId, targetVersion)

        // Only the first grouped result is kept. Returns null when grouping yields nothing.
        val result = groupByTheme(themeId, wallpaperFlow).firstOrNull()
        return result
    }

    /**
     * Widgets and icons for the theme go first, the wallpaper last.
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
                    identifier = it.identifier,
                    themeId = it.themeId,
                    imageUrl = it.imageUrl,
                )
            )
        }
        // A null or empty icon list skips wallpaperDao.insert entirely instead of calling it with
        // nothing.
        theme.icons.orEmpty().takeIf { it.isNotEmpty() }?.map {
            IconCoverEntity(
                identifier = it.id,
                animationStyle = it.analyticsName,
                shapePath = it.iconUrl,
                styleId = it.styleId,
                associatedPackages = it.associatedPackages,
            )
        }?.let { mapped ->
            wallpaperDao.insert(mapped)
        }
        // Each widget yields up to three items (small, medium, large) tagged with the widget's
        // name. Null sizes are dropped, so a widget with none passes an empty list.
        theme.widgets.orEmpty().forEach {
            val widgetTheme = it.name
            val small = it.small?.toThemeItem(widgetTheme)
            val medium = it.medium?.toThemeItem(widgetTheme)
            val large = it.large?.toThemeItem(widgetTheme)
            itemDao.deleteWidgetInfos(
                listOfNotNull(small, medium, large)
            )
        }
    }

    /**
     * persistThemeEntries runs only when deleteCategories returns a non-empty list.
     */
    override suspend fun deleteThemesByCategoryIds(categoryIds: List<String>) {
        val ids = themeDao.deleteCategories(categoryIds)
        ids.takeIf { it.isNotEmpty() }?.let {
            persistThemeEntries(it)
        }
    }

    override suspend fun insertThemeCategories(items: ArrayList<ThemePreview>) {
        val mappedDomains = items.map { it.toDomainItem() }
        persistThemeEntries(mappedDomains)
    }

    /**
     * The same id list drives all three itemDao and wallpaperDao calls, in this order, after
     * insertCategories. An empty list still reaches every call.
     */
    private suspend fun persistThemeEntries(items: List<ThemePreviewEntity>) {
        themeDao.insertCategories(items)
        val themeIds = items.map { it.identifier }
        itemDao.insertWidgetInfos(themeIds)
        wallpaperDao.deleteByStyleIds(themeIds)
        itemDao.deleteWallpapers(themeIds)
    }
}
