package app.fonts

import entity.FontMetadataEntity
import kotlinx.coroutines.flow.Flow

/**
 * Contract for font metadata: Flows by group, by id and for all fonts, plus suspend calls that
 * write lists and load an Int. observeFont may emit null.
 */
interface FontRepository {
    fun observeFonts(groupName: String): Flow<List<FontMetadataEntity>>
    fun observeFont(id: Int): Flow<FontMetadataEntity?>
    suspend fun saveFonts(fonts: List<FontMetadataEntity>)
    suspend fun loadFonts(): Int
    suspend fun insertFonts(fonts: ArrayList<FontMetadataEntity>)
    suspend fun updateFonts(fonts: ArrayList<FontMetadataEntity>)
    fun observeAllFonts(): Flow<List<FontMetadataEntity>>

}
