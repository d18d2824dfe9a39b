/*
 * Implements FontRepository by forwarding every call, unchanged, to the billingClient object taken
 * once from AppComponents at construction. Nothing is cached or mapped here, so Flow behaviour and
 * write semantics are those of that object.
 */
package app.fonts

import app.di2.AppComponents
import entity.FontMetadataEntity
import kotlinx.coroutines.flow.Flow

class FontRepositoryImpl(databaseManager: AppComponents) : FontRepository {
    private val dataSource = databaseManager.billingClient
    override suspend fun saveFonts(fonts: List<FontMetadataEntity>) {
        dataSource.insertAll(fonts)
    }

    override fun observeFonts(groupName: String): Flow<List<FontMetadataEntity>> {
        return dataSource.observeByGroup(groupName)
    }

    override fun observeFont(id: Int): Flow<FontMetadataEntity?> {
        return dataSource.observeById(id)
    }

    /**
     * Returns the store's count() rather than loading any rows.
     */
    override suspend fun loadFonts(): Int {
        return dataSource.count()
    }

    override suspend fun insertFonts(fonts: ArrayList<FontMetadataEntity>) {
        dataSource.upsertAll(fonts)
    }

    override suspend fun updateFonts(fonts: ArrayList<FontMetadataEntity>) {
        dataSource.deleteAll(fonts)
    }

    override fun observeAllFonts(): Flow<List<FontMetadataEntity>> {
        return dataSource.observeAll()
    }

}
