/*
 * Inserts one KeyboardUserThemeEntity through the owner's themeInsertAdapter on the given
 * connection, packaged as a callback for a database run.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.keyboard.data.KeyboardUserThemeEntity

internal class UserThemeWriter(
    private val owner: KeyboardUserThemeDaoImpl,
    private val theme: KeyboardUserThemeEntity,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        owner.themeInsertAdapter.insert(_connection, theme)
      }
}
