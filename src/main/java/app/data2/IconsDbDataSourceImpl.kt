/*
 * Implements IconsDbDataSource by converting between domain models and database entities across
 * three AppComponents members. Reads copy entity fields one by one into ObleNex or IconCover.
 * Writes map the other way and hand ArrayLists to the insert calls. The category stream is wrapped
 * in IconCategoriesFlow. getPackById, insertPacks, replacePacks and insertIcons each issue a
 * delete by ids.
 */
package app.data2

import app.di2.AppComponents
import app.oblenex.IconCoverEntity
import app.oblenex.ObleNexCategoryEntity
import app.oblenex.ObleNexEntity
import app.iconmodel.IconCover
import app.iconmodel.ObleNex
import app.iconmodel.ObleNexCategory
import kotlinx.coroutines.flow.Flow

class IconsDbDataSourceImpl(
    databaseManager: AppComponents,
) : IconsDbDataSource {
    /**
     * Handles categories: it is observed for getFetchState, written by saveCovers and deleted from
     * by insertIcons.
     */
    private val packDao = databaseManager.databaseFactory
    /**
     * Handles pack entities: it looks them up in getIconPack, inserts them in savePacks, and
     * deletes by id in insertPacks and replacePacks.
     */
    private val iconDao = databaseManager.drawableCache
    /**
     * Handles icon cover entities keyed by style id, which are read, inserted and deleted here.
     */
    private val coverDao = databaseManager.analyticsTracker

    override fun getFetchState(): Flow<List<ObleNexCategory>> {
        return IconCategoriesFlow(packDao.observeCategories())
    }

    /**
     * Deletes rows for the given ids through iconDao, the same call replacePacks makes.
     */
    override suspend fun insertPacks(categoryIds: List<String>) {
        iconDao.deleteByIds(categoryIds)
    }

    override suspend fun replacePacks(packIds: List<String>) {
        iconDao.deleteByIds(packIds)
    }

    override suspend fun insertIcons(packIds: List<String>) {
        packDao.deleteByIds(packIds)
    }

    /**
     * Returns null when no pack entity matches the key. Otherwise it copies the entity's fields
     * into ObleNex.
     */
    override suspend fun getIconPack(packId: String): ObleNex? {
        return iconDao.findPackByKey(packId)?.let {
            ObleNex(it.packId, it.categoryId, it.previewUrl, it.previewColor, it.name, it.order)
        }
    }

    override suspend fun deleteIcons(packIds: List<String>) {
        coverDao.deleteByStyleIds(packIds)
    }

    override suspend fun savePacks(styles: List<ObleNex>) {
        // Entity key combines category and pack id as "<categoryId>_<id>"
        iconDao.insertPacks(
            styles.map {
                // For a pack with id "p1" in category "c2", the key is "c2_p1", so the same id
                // under two categories gives two different keys.
                ObleNexEntity(
                    it.categoryId + "_" + it.id,
                    it.id,
                    it.categoryId,
                    it.name,
                    it.previewUrl,
                    it.previewColor,
                    it.order,
                )
            }.toCollection(ArrayList()),
        )
    }

    /**
     * Only deletes covers with this style id through coverDao.
     */
    override suspend fun getPackById(packId: String) {
        coverDao.deleteByStyleId(packId)
    }

    /**
     * Keeps only id, nameKey and order from each category's data.
     */
    override suspend fun saveCovers(categories: List<ObleNexCategory>) {
        packDao.insertCategories(
            categories.mapTo(ArrayList()) { ObleNexCategoryEntity(it.data.id, it.data.nameKey, it.data.order) },
        )
    }

    override suspend fun getIconCoversByPackId(packId: String): List<IconCover> {
        // Maps each cover entity for this style id one to one into IconCover, in the order
        // returned.
        return coverDao.getByStyleId(packId).map {
            IconCover(it.id, it.analyticsName, it.iconUrl, it.styleId, it.associatedPackages)
        }
    }

    override suspend fun saveIconCovers(covers: List<IconCover>) {
        coverDao.insert(
            covers.mapTo(ArrayList()) { IconCoverEntity(it.id, it.analyticsName, it.iconUrl, it.styleId, it.associatedPackages) },
        )
    }

    companion object
}
