package app.keyboard.content

import app.sql.SqlConnection

class ConnectionWriter(
    private val adapter: RaldeVanDaoImpl,
    private val items: List<RaldeVanCategoryEntity>,
) : (SqlConnection) -> Unit {
    /**
     * Inserts all items through the adapter on the connection passed in.
     */
    override fun invoke(connection: SqlConnection) {
        adapter.categoryUpdateAdapter.insert(connection, items)
    }
}
