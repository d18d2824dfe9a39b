package app.data2

import app.di2.AppComponents
import app.oblenex.IconCoverEntity
import app.oblenex.ObleNexCategoryEntity
import app.oblenex.ObleNexEntity
import app.zalmefen.IconCover
import app.zalmefen.ObleNex
import app.zalmefen.ObleNexCategory
import kotlinx.coroutines.flow.Flow

class IconsDbDataSourceImpl(
    databaseManager: AppComponents,
) : IconsDbDataSource {
    private val packDao = databaseManager.getDatabaseFactory()
    private val iconDao = databaseManager.getDrawableCache()
    private val coverDao = databaseManager.getAnalyticsTracker()

    override fun getFetchState(): Flow<List<ObleNexCategoryEntity>> {
        return packDao.observeCategories()
    }

    override suspend fun insertPacks(styles: List<ObleNexEntity>) {
        iconDao.deleteByIds(styles)
    }

    override suspend fun replacePacks(styles: ArrayList<ObleNexEntity>) {
        iconDao.upsertPacks(styles)
    }

    override suspend fun insertIcons(packIds: List<String>) {
        packDao.deleteByIds(packIds)
    }

    override suspend fun getIconPack(packId: String): ObleNex? {
        // Returns null when no pack matches the key. Otherwise fields are copied one by one into
        // the domain object.
        return iconDao.findPackByKey(packId)?.let {
            ObleNex(it.id, it.categoryId, it.name, it.previewUrl, it.imageUrl, it.position)
        }
    }

    override suspend fun deleteIcons(packIds: List<String>) {
        coverDao.deleteByStyleIds(packIds)
    }

    override suspend fun savePacks(styles: ArrayList<ObleNex>) {
        // Entity key combines category and pack id as "<categoryId>_<id>"
        iconDao.insertPacks(
            styles.map {
                // For example, categoryId "c1" and id "p7" give the key "c1_p7". The same pack id
                // under two categories yields two distinct keys.
                ObleNexEntity(
                    it.categoryId + "_" + it.id,
                    it.id,
                    it.categoryId,
                    it.imageUrl,
                    it.name,
                    it.previewUrl,
                    it.position,
                )
            },
        )
    }

    override suspend fun getPackById(packId: String) {
        coverDao.deleteByStyleId(packId)
    }

    override suspend fun saveCovers(categories: List<ObleNexCategory>) {
        packDao.insertCategories(
            categories.map { ObleNexCategoryEntity(it.data.id, it.data.name, it.data.imageUrl) },
        )
    }

    override suspend fun getIconCoversByPackId(packId: String): List<IconCover> {
        // Each cover entity maps one to one to an IconCover, keeping its position.
        return coverDao.getByStyleId(packId).map {
            IconCover(it.id, it.packId, it.name, it.imageUrl, it.position)
        }
    }

    override suspend fun saveIconCovers(covers: List<IconCover>) {
        // Covers are converted field by field. The pack link is kept through packId.
        coverDao.insert(
            covers.map { IconCoverEntity(it.id, it.packId, it.name, it.imageUrl, it.position) },
        )
    }

    companion object
}
