/*
 * Declares suspend write operations on setting property entities and their ids, each returning an
 * untyped result.
 */
package app.data

import app.settings.model.SettingPropertyEntity

interface EntryStore {
    suspend fun insertAll(list: List<*>): Any
    suspend fun updateEntry(e: SettingPropertyEntity): Any
    suspend fun deleteAll(list: ArrayList<*>): Any
    suspend fun removeByIds(list: List<*>): Any
}
