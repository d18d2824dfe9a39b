package app.data2

import app.oblenex.ObleNexCategoryEntity
import app.oblenex.ObleNexEntity
import app.zalmefen.IconCover
import app.zalmefen.ObleNex
import app.zalmefen.ObleNexCategory
import kotlinx.coroutines.flow.Flow

/**
 * Storage operations for icon packs, pack categories and icon covers.
 */
interface IconsDbDataSource {
    suspend fun getIconCoversByPackId(packId: String): List<IconCover>
    suspend fun getIconPack(packId: String): ObleNex?
    suspend fun saveCovers(categories: List<ObleNexCategory>)
    /**
     * The flow emits category entities, not domain ObleNexCategory objects.
     */
    fun getFetchState(): Flow<List<ObleNexCategoryEntity>>
    suspend fun getPackById(packId: String)
    /**
     * This takes an ArrayList, not a List, as does replacePacks.
     */
    suspend fun savePacks(styles: ArrayList<ObleNex>)
    suspend fun saveIconCovers(covers: List<IconCover>)
    suspend fun deleteIcons(packIds: List<String>)
    suspend fun insertPacks(styles: List<ObleNexEntity>)
    suspend fun replacePacks(styles: ArrayList<ObleNexEntity>)
    suspend fun insertIcons(packIds: List<String>)
}
