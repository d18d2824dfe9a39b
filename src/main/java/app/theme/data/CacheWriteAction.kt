/*
 * Binds a ThemeDaoImpl and a connection, so a map of keys to nullable LocalizedNameEntity can be
 * passed to the DAO's localized-name relationship fetch.
 */
package app.theme.data

import app.localization2.LocalizedNameEntity
import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection

internal class CacheWriteAction(

    private val dao: ThemeDaoImpl,
    private val connection: SQLiteConnection
) : Function1<ArrayMap<String, LocalizedNameEntity?>, Unit> {

    override fun invoke(tmpMap: ArrayMap<String, LocalizedNameEntity?>) {
        dao.__fetchRelationshipLocalizedNameEntity(connection, tmpMap)
    }
}
