/*
 * Upserts the packs on the supplied connection through the upsert adapter held by the given
 * ObleNexDaoImpl.
 */
package app.icons

import androidx.sqlite.SQLiteConnection
import app.oblenex.ObleNexEntity

class InsertIconsPacksAction(
    private val dao: ObleNexDaoImpl,
    private val packs: ArrayList<ObleNexEntity>
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        dao.__upsertAdapterOfObleNexEntity.upsert(connection, packs)
    }
}
