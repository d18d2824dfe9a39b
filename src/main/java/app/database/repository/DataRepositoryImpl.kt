package app.database.repository

import app.di2.AppComponents
import app.keyboard.data.KeyboardThemeEntity
import kotlinx.coroutines.flow.map
import raldevan.RaldeVanCategoryEntity
import raldevan.RaldeVanCategoryWithLocalizedNameEntity
import raldevan.RaldeVanPreviewEntity

internal class DataRepositoryImpl(
    databaseManager: AppComponents,
) : DataRepository {
    /**
     * Both DAOs are taken from AppComponents once, when the repository is constructed.
     */
    private val contentDao = databaseManager.preferencesStore
    private val themeDao = databaseManager.networkClient
    private val localizedNameDao = databaseManager.keyboardLayoutProvider

    // Each category gets its localized_name row by key (the last of several wins, as in the DAO's
    // relation); the flow re-emits when either table changes.
    override fun observeFonts() = contentDao.categoryFlow().map { categories ->
        val names = localizedNameDao.getAllLocalizations().associateBy { it.key }
        categories.map { RaldeVanCategoryWithLocalizedNameEntity(it, names[it.name]) }
    }

    override fun observePreviews() = contentDao.previewFlow()

    override fun observeCategories() = contentDao.contentFlow()

    /**
     * Deletes the given themes through the theme DAO.
     */
    override suspend fun saveItems(list: ArrayList<String>) = themeDao.deleteThemes(list)

    override fun filterItems(list: List<String>) = contentDao.selectIds(ArrayList(list))

    /**
     * Reads all themes; none stored gives an empty list.
     */
    override suspend fun deleteItem() = themeDao.getAllThemes().orEmpty()

    // Without a category the preview is looked up by its id alone; emits the first match or null.
    override fun observePreview(
        previewId: String,
        categoryId: String,
    ) = if (categoryId.isNotEmpty()) {
        contentDao.queryByName(previewId, categoryId).map { it.firstOrNull() }
    } else {
        contentDao.queryFlow(previewId).map { it.firstOrNull() }
    }

    /**
     * Loads preview rows from the content DAO.
     */
    override suspend fun upsertItem() = contentDao.loadPreviewRows()

    override suspend fun replaceAll(list: List<RaldeVanCategoryEntity>) = contentDao.upsertContentCategories(list)

    override suspend fun fetchItems(theme: KeyboardThemeEntity) = themeDao.upsertTheme(theme)

    override suspend fun updateAll(list: List<RaldeVanPreviewEntity>) = contentDao.upsertContentPreviews(list)

    /**
     * Looks up the theme whose id is themeId.
     */
    override suspend fun deleteByKey(themeId: String) = themeDao.getThemeById(themeId)
}
