/*
 * Upserts the given SettingPropertyEntity rows through the owner's updateAdapter, so existing rows
 * are updated and new ones inserted, on the connection passed in.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.settings.model.SettingPropertyEntity

internal class SettingPropertyInserter(
    private val owner: UnicodeFontDaoImpl,
    private val settings: ArrayList<SettingPropertyEntity>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        owner.updateAdapter.upsert(_connection, settings)
      }
}
