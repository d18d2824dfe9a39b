/*
 * Binds a ThemeDaoImpl and a connection, so a map of String keys to preview lists can be handed to
 * the DAO's preview relationship fetch as a plain function.
 */
package app.theme.data

import entity.ThemePreviewEntity
import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection

internal class CacheLoadAction(

    private val dao: ThemeDaoImpl,
    private val connection: SQLiteConnection
) : Function1<ArrayMap<String, MutableList<ThemePreviewEntity>>, Unit> {

    override fun invoke(tmpMap: ArrayMap<String, MutableList<ThemePreviewEntity>>) {
        dao.__fetchRelationshipThemePreviewEntity(connection, tmpMap)
    }
}
