/*
 * Inserts one KeyboardUserThemeIndexEntity through the owner's indexInsertAdapter on the
 * connection passed in, as a callable unit for a database run.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.keyboard.data.KeyboardUserThemeIndexEntity

internal class SettingPropertyWriter(
    private val owner: KeyboardUserThemeDaoImpl,
    private val property: KeyboardUserThemeIndexEntity,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        owner.indexInsertAdapter.insert(_connection, property)
      }
}
