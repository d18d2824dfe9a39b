/*
 * Repository that serves database-backed flows of theme categories, previews, content and widgets,
 * and refreshes that data from the CMS remote source. loadFamilies fetches remote categories and
 * reconciles them with the stored ones. downloadFont reuses stored content younger than seven
 * days, or else deletes it, fetches it again, stores it and records a timestamp. installFont
 * updates one stored content item. Every flow and suspend call runs on the dispatcher returned by
 * getThemeRepository.
 */
package app.theme.repository3

import app.content3.CmsRemoteDataSource
import app.data.themes.ThemesDbDataSource
import app.iconmodel.IconCover
import app.loader.FontCatalogSource
import app.locale.ModuleProvider
import app.timestamp.TimestampDataSource
import app.widget2.MelvoVikInfo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ContentException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import themes.ThemeCategory
import themes.ThemeWallpaper

class ThemesRepositoryImpl(
    private val dispatcherProvider: ModuleProvider,
    private val remoteDataSource: CmsRemoteDataSource,
    private val dbDataSource: ThemesDbDataSource,
    private val contentTimestampDbDataSource: TimestampDataSource,

    ) : FontCatalogSource {

    /**
     * Provides a flow of the widgets stored in the database for the given theme,
     * collected on the repository's dispatcher.
     *
     * @param identifier The ID of the theme.
     * @return A flow that emits the theme's widgets.
     */
    override fun observeFontsByFamily(identifier: String): Flow<List<MelvoVikInfo>> =
        dbDataSource.getThemeById(identifier).flowOn(dispatcherProvider.getThemeRepository())

    /**
     * flowOn only moves the upstream database work onto the dispatcher; collectors still receive
     * values in their own context.
     */
    override fun getAllFamilies(): Flow<List<ThemeCategory>> =
        dbDataSource.getThemeCategoriesFlow().flowOn(dispatcherProvider.getThemeRepository())

    override fun getFamily(id: String): Flow<ThemeWallpaper?> =
        dbDataSource.getThemePreviews(id).flowOn(dispatcherProvider.getThemeRepository())

    override fun observeFontVariants(id: String): Flow<List<IconCover>> =
        dbDataSource.getThemeContentFlow(id).flowOn(dispatcherProvider.getThemeRepository())

    override fun getFontFamilyInfo(id: String): Flow<ThemeCategory?> =
        dbDataSource.getThemeCategoryFlow(id).flowOn(dispatcherProvider.getThemeRepository())

    override suspend fun loadFamilies(): Result<Unit> =
        withContext(dispatcherProvider.getThemeRepository()) {
            // First, fetch the latest list of families from the remote source.
            val remoteResult = remoteDataSource.fetchThemeCategories()
            // The non-local return passes a remote failure through unchanged, so nothing local is
            // touched.
            val remoteList = remoteResult.getOrElse { return@withContext Result.failure(it) }
            // An empty remote list is reported as missing data instead of wiping the stored
            // categories.
            if (remoteList.isEmpty()) {
                return@withContext Result.failure(ContentException(ContentException.ContentErrorType.DATA_NOT_FOUND))
            }
            saveThemeCategoriesWithPreviews(remoteList)

            return@withContext Result.success(Unit)
        }

    override suspend fun downloadFont(identifier: String): Result<Unit> =
        withContext(dispatcherProvider.getThemeRepository()) {

            // This is a presence flag that feeds the freshness check below.
            val savedFontFamilies = dbDataSource.getThemeContentById(identifier)
            val timestamp = contentTimestampDbDataSource.getTimestamp(identifier)
            val currentTime = System.currentTimeMillis()
            // The limit is 604,800,000 ms and the comparison is inclusive. Content stored exactly
            // seven days ago is still reused. A null timestamp forces a refetch even when content
            // exists.
            val dayMillis = TimeUnit.DAYS.toMillis(7) // 7 days in milliseconds

            // Saved content younger than the cache period is reused as is.
            if (savedFontFamilies && timestamp != null && currentTime - timestamp <= dayMillis) {
                return@withContext Result.success(Unit)
            } else {
                // Stale content is removed before the fetch, so a failed fetch leaves this item
                // with no content.
                dbDataSource.deleteThemeContentById(identifier)
            }

            val remoteResult = remoteDataSource.fetchTheme(identifier)
            val remoteDataItemSave = remoteResult.getOrElse { return@withContext Result.failure(it) }
            // The result is rejected only when wallpaper, icons and widgets are all absent. Any
            // one of them is enough to store it.
            if (remoteDataItemSave.wallpaper == null && remoteDataItemSave.icons.isNullOrEmpty() && remoteDataItemSave.widgets.isNullOrEmpty()) {
                return@withContext Result.failure(ContentException(ContentException.ContentErrorType.DATA_NOT_FOUND))
            }
            dbDataSource.insertTheme(remoteDataItemSave)
            // The timestamp is read again after the insert rather than reusing currentTime.
            contentTimestampDbDataSource.insertTimestamp(identifier, System.currentTimeMillis())

            return@withContext Result.success(Unit)
        }


    /**
     * Unlike the other suspend calls, this returns no Result, so failures surface as exceptions to
     * the caller.
     */
    override suspend fun installFont(itemId: String, resId: String) {
        withContext(dispatcherProvider.getThemeRepository()) {
            dbDataSource.updateThemeContent(itemId, resId)
        }
    }

    private suspend fun saveThemeCategoriesWithPreviews(remoteDataList: List<ThemeCategory>) {
        // first() takes a single snapshot of the stored categories, not a live subscription.
        val localCategoryList = dbDataSource.getThemeCategoriesFlow().first()

        val localCategoriesId = localCategoryList.mapTo(HashSet()) { it.data.id }
        val remoteCategoriesId = remoteDataList.mapTo(HashSet()) { it.data.id }
        // These are ids stored locally but missing remotely. With local {a, b} and remote {b, c},
        // the list is [a].
        val categoriesIdToUpsert = (localCategoriesId - remoteCategoriesId).toList()

        // The (categoryId, id) keys let the same theme id under two categories count as two
        // entries.
        val localPreviewList = localCategoryList.flatMap { it.themes }.associateBy { Pair(it.categoryId, it.id) }
        val remotePreviewList = remoteDataList.flatMap { it.themes }.associateBy { Pair(it.categoryId, it.id) }
        val previewIdToUpsert = (localPreviewList.keys - remotePreviewList.keys)

        // The remote list is passed here. Only the local-only category ids go to the two calls
        // below.
        dbDataSource.deleteThemePreviews(remoteDataList)
        if (categoriesIdToUpsert.isNotEmpty()) {
            dbDataSource.insertThemePreviews(categoriesIdToUpsert)
            dbDataSource.deleteThemesByCategoryIds(categoriesIdToUpsert)
        }


        // Without local-only previews, no insert or timestamp is needed.
        if (previewIdToUpsert.isEmpty()) { return }
        // Each key comes from localPreviewList, so the lookup finds an entry and the local preview
        // objects are inserted.
        dbDataSource.insertThemeCategories(previewIdToUpsert.mapNotNull { localPreviewList[it] })
        // Timestamps are keyed by theme id alone, the second element of each pair.
        contentTimestampDbDataSource.saveTimestamps(previewIdToUpsert.map { it.second })

    }

}
