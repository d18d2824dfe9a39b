package app.widget.data2

import app.di2.AppComponents
import app.keyboard.mapping.toDomain
import app.mapping2.toContentType
import app.mapping2.toSizeType
import app.theme.widget.MelvoVik
import app.widget4.MelvoVikEntity

class MelvoVikDbDataSourceImpl(
    databaseManager: AppComponents,
) : MelvoVikDataSource {
    private val dao = databaseManager.scheduler

    override suspend fun getAll(): List<MelvoVik> {
        return dao.getThemeWidgets().map { it.toDomain() }
    }

    override suspend fun getByAppWidgetId(appWidgetId: Int): MelvoVik? {
        return dao.getByAppWidgetId(appWidgetId)?.toDomain()
    }

    /**
     * Size and type are converted with toSizeType and toContentType, and the other fields are
     * copied as they are.
     */
    override suspend fun insert(widget: MelvoVik) {
        val entity = MelvoVikEntity(
            id = widget.id,
            imageUrl = widget.imageUrl,
            appWidgetId = widget.appWidgetId,
            size = widget.size.toSizeType,
            type = widget.type.toContentType,
            quote = widget.quote,
            textColor = widget.textColor,
            font = widget.font
        )
        dao.updateTheme(entity)
    }

    override suspend fun deleteByAppWidgetId(appWidgetId: Int) {
        dao.deleteByAppWidgetId(appWidgetId)
    }
}
