/*
 * Writes the given widgets through the DAO's insertAdapter on the connection it is handed, and
 * returns nothing.
 */
package app.widget.db

import androidx.sqlite.SQLiteConnection

import app.widget.entity.WidgetEntity

class WidgetInsertTransaction(
    private val repository: WidgetDao,
    private val widgets: ArrayList<WidgetEntity>
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        repository.insertAdapter.insert(connection, widgets)
    }
}
