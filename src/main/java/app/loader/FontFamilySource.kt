package app.loader

import app.iconmodel.IconCover
import app.iconmodel.ObleNex
import app.iconmodel.ObleNexCategory
import kotlinx.coroutines.flow.Flow

/**
 * Icon packs: their categories kept in the database and refreshed from the CMS, one pack and
 * its icon covers.
 */
interface FontFamilySource {

    fun observeFamilies(): Flow<List<ObleNexCategory>>

    suspend fun refreshFamilies(): Result<Unit>

    suspend fun fetchFamily(packId: String): Result<List<IconCover>>

    suspend fun selectFamily(packId: String): ObleNex?
}
