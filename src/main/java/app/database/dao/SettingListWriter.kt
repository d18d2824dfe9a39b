/*
 * Inserts a whole list of SettingPropertyEntity rows through the owner's insertAdapter on the
 * connection it is given, as one callable unit.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.settings.model.SettingPropertyEntity

internal class SettingListWriter(
    private val owner: UnicodeFontDaoImpl,
    private val settings: List<SettingPropertyEntity>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        owner.insertAdapter.insert(_connection, settings)
      }
}
