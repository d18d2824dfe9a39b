/*
 * Implements FontGroupRepository by passing each call straight to the userSession object taken
 * from AppComponents at construction. The Int from loadGroups is whatever insertFontCategory
 * returns.
 */
package app.fonts

import app.di2.AppComponents
import entity.CategoryEntity
import kotlinx.coroutines.flow.Flow

class FontGroupRepositoryImpl(databaseManager: AppComponents) : FontGroupRepository {
    private val dataSource = databaseManager.userSession
    override fun observeGroupItems(groupName: String): Flow<List<CategoryEntity>> {
        return dataSource.observeFontCategories(groupName)
    }

    override suspend fun loadGroups(): Int {
        return dataSource.insertFontCategory()
    }

    override suspend fun saveGroups(groups: List<CategoryEntity>) {
        dataSource.deleteFontCategories(groups)
    }


}
