/*
 * Keeps a local store of categories and their packs in step with the CMS, serving reads from
 * dbDataSource. refreshFamilies fetches the remote category list and hands it to syncItems, which
 * saves the new data and then processes ids the remote no longer lists. All work runs on the
 * context from getThemeRepository(). refreshFamilies and fetchFamily return failures inside a
 * Result instead of throwing.
 */
package app.content.sync

import app.content3.CmsRemoteDataSource
import app.data2.IconsDbDataSource
import app.iconmodel.ObleNexCategory
import app.loader.FontFamilySource
import app.locale.ModuleProvider
import app.timestamp.TimestampDataSource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class ContentSyncRepository(
    private val dispatcherProvider: ModuleProvider,
    internal val remoteDataSource: CmsRemoteDataSource,
    internal val dbDataSource: IconsDbDataSource,
    internal val contentTimestampDbDataSource: TimestampDataSource,
) : FontFamilySource {

    /**
     * flowOn moves only the upstream getFetchState work onto that context, so collectors stay on
     * their own dispatcher.
     */
    override fun observeFamilies(): Flow<List<ObleNexCategory>> {
        return dbDataSource.getFetchState()
            .flowOn(dispatcherProvider.getThemeRepository())
    }

    override suspend fun refreshFamilies() = withContext(dispatcherProvider.getThemeRepository()) {
        coroutineScope {
            // A failed remote Result is rethrown by getOrThrow and returned to the caller as a
            // failed Result, as is any error from syncItems.
            runCatching {
                val iconsPacksCategories = remoteDataSource.fetchIconsPacksCategories().getOrThrow()

                syncItems(iconsPacksCategories)
            }
        }
    }

    override suspend fun fetchFamily(identifier: String) =
        withContext(dispatcherProvider.getThemeRepository()) {
            coroutineScope {
                runCatching {
                    remoteDataSource.fetchIconPackCovers(identifier).getOrThrow()
                }
            }
        }

    /**
     * Not wrapped in runCatching, so exceptions from getIconPack reach the caller.
     */
    override suspend fun selectFamily(identifier: String) =
        withContext(dispatcherProvider.getThemeRepository()) {
            coroutineScope {
                dbDataSource.getIconPack(identifier)
            }
        }

    internal suspend fun syncItems(list: List<ObleNexCategory>) {
        // first() takes one snapshot of the local state, so the comparison runs against a fixed
        // list.
        dbDataSource.getFetchState().first().let { packItemList ->
            val dbCategoryIds = packItemList.mapTo(HashSet()) { it.data.id }
            val cmsCategoryIds = list.mapTo(HashSet()) { it.data.id }

            // Categories stored locally but missing from the CMS response
            val categoriesToBeRemoved =
                dbCategoryIds.subtract(cmsCategoryIds).toList()

            val dbPacks = packItemList.flatMap { it.packs }
            val dbPacksHashMap = dbPacks.associateBy { Pair(it.categoryId, it.id) }

            val cmsPacks = list.map { it.packs }.flatten()
            val cmsPacksHashMap = cmsPacks.associateBy { Pair(it.categoryId, it.id) }

            // Packs stored locally but missing from the CMS response
            val cmsPackIds = cmsPacks.mapTo(HashSet()) { it.id }
            // A pack counts as removed only if its id appears nowhere in the response. With db
            // (c1, p1) and CMS (c2, p1), the pair differs, but p1 is kept because it only moved.
            val packIdsToRemove = (dbPacksHashMap.keys subtract cmsPacksHashMap.keys)
                .filterTo(HashSet()) { it.second !in cmsPackIds }

            // New content is saved before stale ids are processed.
            dbDataSource.saveCovers(list)
            dbDataSource.savePacks(cmsPacks)

            if (categoriesToBeRemoved.isNotEmpty()) {
                dbDataSource.insertIcons(categoriesToBeRemoved)
                dbDataSource.insertPacks(categoriesToBeRemoved)
            }

            if (packIdsToRemove.isNotEmpty()) {
                // The same pack id list drives replacePacks, deleteIcons and saveTimestamps.
                val packIds = packIdsToRemove.map { it.second }

                dbDataSource.replacePacks(packIds)
                dbDataSource.deleteIcons(packIds)
                contentTimestampDbDataSource.saveTimestamps(packIds)
            }
        }
    }
}
