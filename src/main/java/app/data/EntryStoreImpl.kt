/*
 * Forwards EntryStore calls to the SettingDao2 taken from AppComponents, casting the untyped lists
 * to what the DAO expects.
 */
package app.data

import app.database.dao.SettingDao2
import app.di2.AppComponents
import app.settings.model.SettingPropertyEntity

@Suppress("UNCHECKED_CAST")
class EntryStoreImpl(databaseManager: AppComponents) : EntryStore {
    @JvmField
    val dao: SettingDao2 = databaseManager.widgetRegistry
    override suspend fun insertAll(list: List<*>): Any = dao.insertAll(list as List<SettingPropertyEntity>)
    /**
     * An update goes through the DAO's insert, not a separate update call.
     */
    override suspend fun updateEntry(e: SettingPropertyEntity): Any = dao.insert(e)
    /**
     * The list must hold String ids, but the erased cast does not check its elements.
     */
    override suspend fun deleteAll(list: ArrayList<*>): Any = dao.deleteByIds(list as ArrayList<String>)
    override suspend fun removeByIds(list: List<*>): Any = dao.insertAll(list as List<SettingPropertyEntity>)
}
