package app.theme.data

import entity.ThemePreviewEntity
import collection.CompactMap
import db.SqlConnection

internal class CacheLoadAction(

    private val dao: ThemeDaoImpl,
    private val connection: SqlConnection
) : Function1<CompactMap<String, MutableList<ThemePreviewEntity>>, Unit> {

    override fun invoke(tmpMap: CompactMap<String, MutableList<ThemePreviewEntity>>) {
        // Passes the map to fillPreviews on the connection captured at construction, not one given
        // per call.
        dao.fillPreviews(connection, tmpMap)
    }
}
