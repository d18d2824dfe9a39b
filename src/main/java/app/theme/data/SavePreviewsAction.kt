/*
 * Writes a list of widget infos through the ThemeTagEntity insert adapter held by a ThemeDaoImpl2,
 * on a connection the caller supplies.
 */
package app.theme.data

import entity.ThemeTagEntity

internal class SavePreviewsAction(
    private val repository: ThemeDaoImpl2,
    private val widgetInfos: ArrayList<ThemeTagEntity>,
) : Function1<androidx.sqlite.SQLiteConnection, Unit> {
    override fun invoke(_connection: androidx.sqlite.SQLiteConnection) {
        repository.__insertAdapterOfThemeTagEntity.insert(_connection, widgetInfos)
    }
}
