/*
 * Captures a DAO and a list of ThemePreviewEntity, so invoking it with a connection passes both to
 * the DAO's preview insert adapter.
 */
package app.theme.data

import entity.ThemePreviewEntity
import androidx.sqlite.SQLiteConnection

internal class InsertThemesAction(

    private val dao: ThemeDaoImpl,

    private val themes: ArrayList<ThemePreviewEntity>
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        dao.__insertAdapterOfThemePreviewEntity.insert(connection, themes)
    }
}
