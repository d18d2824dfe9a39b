/*
 * Fits fillPacksByCategory to the one-argument form recursiveFetchArrayMap calls. It keeps the DAO
 * and connection, so every chunk of category keys is filled on the same connection.
 */
package app.icons

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.oblenex.ObleNexEntity

class LoadPacksChunkAction(
    private val dao: ObleNexCategoryDaoImpl,
    private val connection: SQLiteConnection
) : (ArrayMap<String, MutableList<ObleNexEntity>>) -> Unit {

    override fun invoke(tmpMap: ArrayMap<String, MutableList<ObleNexEntity>>) {
        dao.fillPacksByCategory(connection, tmpMap)
    }
}
