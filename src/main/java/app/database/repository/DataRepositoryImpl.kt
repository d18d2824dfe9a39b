package app.database.repository

import app.di2.AppComponents
import app.keyboard.data.KeyboardThemeEntity
import raldevan.RaldeVanCategoryEntity
import raldevan.RaldeVanPreviewEntity

internal class DataRepositoryImpl(
    databaseManager: AppComponents,
) : DataRepository {
    /**
     * Both DAOs are taken from AppComponents once, when the repository is constructed.
     */
    private val contentDao = databaseManager.preferencesStore
    private val themeDao = databaseManager.networkClient

    override fun observeFonts() = contentDao.categoryFlow()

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

    // Without a category the preview is looked up by its id alone.
    override fun observePreview(
        previewId: String,
        categoryId: String,
    ) = if (categoryId.isNotEmpty()) {
        contentDao.queryByName(previewId, categoryId)
    } else {
        contentDao.queryFlow(previewId)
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
