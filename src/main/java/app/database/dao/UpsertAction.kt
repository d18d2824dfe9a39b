package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.database.entity.ContentTimestampEntity

class UpsertAction(
    private val owner: ContentTimestampDaoImpl,
    private val item: ContentTimestampEntity,
) : (SQLiteConnection) -> Unit {
    /**
     * Runs on the connection the caller supplies.
     */
    override fun invoke(connection: SQLiteConnection) {
        // Inserts the item; on a uniqueness conflict the existing row is updated instead.
        owner.__upsertAdapterOfContentTimestampEntity.upsert(connection, item)
    }
}
