package app.fonts

import entity.CategoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Contract for font categories: a per-group Flow of CategoryEntity, plus suspend load and save
 * calls.
 */
interface FontGroupRepository {
    fun observeGroupItems(groupName: String): Flow<List<CategoryEntity>>
    suspend fun loadGroups(): Int
    suspend fun saveGroups(groups: List<CategoryEntity>)

}
