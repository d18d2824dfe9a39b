package app.theme.data

import entity.ThemePreviewEntity
import db.SqlConnection

internal class InsertThemesAction(

    private val dao: ThemeDaoImpl,

    private val themes: ArrayList<ThemePreviewEntity>
) : Function1<SqlConnection, Unit> {

    override fun invoke(connection: SqlConnection) {
        // Inserts the captured list through the DAO's insert adapter on the connection given to
        // each call.
        dao.previewInsertAdapter.insert(connection, themes)
    }
}
