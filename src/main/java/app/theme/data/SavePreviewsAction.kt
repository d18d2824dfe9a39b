package app.theme.data

import entity.ThemeTagEntity

/**
 * Writes widgetInfos through the repository's ThemeTagEntity insert adapter on the given
 * connection.
 */
internal class SavePreviewsAction(
    private val repository: ThemeRepositoryImpl,
    private val widgetInfos: ArrayList<ThemeTagEntity>,
) : Function1<androidx.sqlite.SQLiteConnection, Unit> {
    override fun invoke(_connection: androidx.sqlite.SQLiteConnection) {
        repository.__insertAdapterOfThemeTagEntity.e(_connection, widgetInfos)
    }
}
