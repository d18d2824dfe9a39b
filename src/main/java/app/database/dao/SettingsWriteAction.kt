/*
 * Wraps one of two inserts as a connection callback chosen by kind: 0 inserts a list of
 * SectionSettingEntity with SectionSettingDao's adapter, and any other value inserts a single
 * KeyboardLanguageEntity with SettingPropertyDao_Impl's adapter. owner and argument must match the
 * chosen kind, or the casts fail.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.keyboard.data.KeyboardLanguageEntity
import app.keyboard.db.SettingPropertyDao_Impl
import app.settings.model.SectionSettingEntity

internal class SettingsWriteAction(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                val _dao: SectionSettingDao = owner as SectionSettingDao
                _dao.insertionAdapter.insert(_connection, argument as List<SectionSettingEntity>)
             }
            
            else -> {
                val _dao: SettingPropertyDao_Impl = owner as SettingPropertyDao_Impl
                _dao.__insertAdapterOfKeyboardLanguageEntity.insert(_connection, argument as KeyboardLanguageEntity)
             }
        }
    }
}
