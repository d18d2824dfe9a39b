/*
 * Forwards each ContentSource call to the SettingDao taken from AppComponents and returns the
 * DAO's result untyped: queryKey deletes a setting by key, queryIds inserts section settings, and
 * insertItem counts settings.
 */
package app.data

import app.database.dao.SettingDao
import app.di2.AppComponents
import app.settings.model.SectionSettingEntity
import app.settings.model.SectionSettingWithSettingEntity
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class ContentSourceImpl(databaseManager: AppComponents) : ContentSource {
    @JvmField
    val dao: SettingDao = databaseManager.purchaseRepository
    override suspend fun queryKey(s: String): Any = dao.deleteSetting(s)
    /**
     * Generic casts are erased at runtime, so a list holding other element types passes here and
     * fails later.
     */
    override suspend fun queryIds(list: List<*>): Any = dao.insertSectionSettings(list as List<SectionSettingEntity>)
    override suspend fun insertItem(): Any = dao.countSettings()
    override fun observeAll(): Flow<List<SectionSettingWithSettingEntity>> = dao.observeSettings()
}
