/*
 * Picks one of two connection tasks by kind behind a single (Any) -> Unit shape. With kind 0 the
 * argument is a connection, and each call fills one map of setting properties for
 * SectionSettingDao; any other kind takes the connection as the call's input and inserts the
 * argument list of KeyboardLanguageEntity.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.db.SettingPropertyDao_Impl
import app.settings.model.SettingPropertyEntity

internal class SettingPropertyMapFetcher(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val _map: ArrayMap<String, SettingPropertyEntity?> = p1 as ArrayMap<String, SettingPropertyEntity?>
                // The owner cast fails with ClassCastException if kind does not match the objects
                // passed in.
                val _dao: SectionSettingDao = owner as SectionSettingDao
                _dao.fetchSettingProperties(argument as SQLiteConnection, _map)
             }
            
            else -> {
                val _connection: SQLiteConnection = p1 as SQLiteConnection
                val _dao: SettingPropertyDao_Impl = owner as SettingPropertyDao_Impl
                _dao.__insertAdapterOfKeyboardLanguageEntity.insert(_connection, argument as ArrayList<KeyboardLanguageEntity>)
             }
        }
    }
}
