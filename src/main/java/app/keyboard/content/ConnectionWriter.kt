/*
 * Packages a fixed category list as a connection callback, so invoking it inserts that list on the
 * given SQLiteConnection through the category insert adapter.
 */
package app.keyboard.content

import androidx.sqlite.SQLiteConnection

internal class ConnectionWriter(
    private val adapter: RaldeVanDao_Impl,
    private val items: List<raldevan.RaldeVanCategoryEntity>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        adapter.categoryInsertAdapter.insert(connection, items)
    }
}
