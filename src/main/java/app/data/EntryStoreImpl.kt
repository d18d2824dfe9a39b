package app.data

import app.database.dao.SettingDao2
import app.di2.AppComponents
import app.settings.model.SettingPropertyEntity

class EntryStoreImpl(databaseManager: AppComponents) : EntryStore {
    @JvmField
    val dao: SettingDao2 = databaseManager.getWidgetRegistry()
    override suspend fun insertAll(list: List<*>): Any = dao.updateAll(list)
    /**
     * The single entity goes to insertSetting.
     */
    override suspend fun updateEntry(e: SettingPropertyEntity): Any = dao.insertSetting(e)
    override suspend fun deleteAll(list: ArrayList<*>): Any = dao.deleteByIds(list)
    /**
     * The list goes to insertAll; only deleteAll calls deleteByIds.
     */
    override suspend fun removeByIds(list: List<*>): Any = dao.insertAll(list)
}
