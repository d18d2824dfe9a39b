/*
 * Inserts the covers on the connection Room supplies, through the DAO's shared insertion adapter;
 * a duplicate id aborts the insert.
 */
package app.icons

import androidx.sqlite.SQLiteConnection
import app.oblenex.IconCoverEntity

class InsertIconCoversAction(
    private val dao: IconCoverDaoImpl,
    private val icons: ArrayList<IconCoverEntity>
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        dao.__insertionAdapterOfIconCoverEntity.insert(connection, icons)
    }
}
