package app.theme.data

import app.localization2.LocalizedNameEntity
import collection.CompactMap
import db.SqlConnection

internal class CacheWriteAction(

    private val dao: ThemeDaoImpl,
    private val connection: SqlConnection
) : Function1<CompactMap<String, LocalizedNameEntity?>, Unit> {

    override fun invoke(tmpMap: CompactMap<String, LocalizedNameEntity?>) {
        // Passes the map to fillLocalizedNames on the connection captured at construction.
        dao.fillLocalizedNames(connection, tmpMap)
    }
}
