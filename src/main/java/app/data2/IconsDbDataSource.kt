/*
 * Declares storage operations for icon packs (ObleNex), their categories and icon covers. Its
 * suspend functions read, save or remove data by pack or category ids, and one Flow streams
 * categories. In IconsDbDataSourceImpl, getPackById, insertPacks, replacePacks and insertIcons
 * each delete rows, so check that class for each method's effect.
 */
package app.data2

import app.iconmodel.IconCover
import app.iconmodel.ObleNex
import app.iconmodel.ObleNexCategory
import kotlinx.coroutines.flow.Flow

interface IconsDbDataSource {
    suspend fun getIconCoversByPackId(packId: String): List<IconCover>
    suspend fun getIconPack(packId: String): ObleNex?
    suspend fun saveCovers(categories: List<ObleNexCategory>)
    /**
     * The flow emits category entities, not domain ObleNexCategory objects.
     */
    fun getFetchState(): Flow<List<ObleNexCategory>>
    /**
     * Returns Unit rather than a pack.
     */
    suspend fun getPackById(packId: String)
    suspend fun savePacks(styles: List<ObleNex>)
    suspend fun saveIconCovers(covers: List<IconCover>)
    suspend fun deleteIcons(packIds: List<String>)
    suspend fun insertPacks(categoryIds: List<String>)
    suspend fun replacePacks(packIds: List<String>)
    suspend fun insertIcons(packIds: List<String>)
}
