/*
 * Stores icon widgets through the dao taken from databaseManager.adManager. It copies the five
 * fields one to one between IconWidget and IconWidgetEntity in both directions. Reads map each
 * returned entity to a new IconWidget, insert builds one entity per widget, and delete passes the
 * id straight through.
 */
package app.widget.data2

import app.di2.AppComponents
import app.widget.model.IconWidget
import app.widget4.IconWidgetEntity

class IconWidgetDbDataSourceImpl(
    databaseManager: AppComponents,
) : IconWidgetDataSource {
    /**
     * Read once when the object is built and shared by every method.
     */
    private val dao = databaseManager.adManager

    override suspend fun getAll(): List<IconWidget> {
        return dao.getAll().map {
            IconWidget(
                appWidgetId = it.appWidgetId,
                id = it.id,
                startPackage =
                    it.startPackage,
                imagePath = it.imagePath,
                description = it.description
            )
        }
    }

    /**
     * The dao does the filtering by id, and the results use the same field copy as getAll, so a
     * change to one mapping must be made in both.
     */
    override suspend fun getByAppWidgetIds(appWidgetIds: List<Int>): List<IconWidget> {
        return dao.getByIds(appWidgetIds).map {
            IconWidget(
                appWidgetId = it.appWidgetId,
                id = it.id,
                startPackage =
                    it.startPackage,
                imagePath = it.imagePath,
                description = it.description
            )
        }
    }

    override suspend fun insert(widget: IconWidget) {
        // This is the inverse of the read mapping: id is stored as the entity id.
        val entity = IconWidgetEntity(
            appWidgetId = widget.appWidgetId,
            id = widget.id,
            startPackage = widget.startPackage,
            imagePath = widget.imagePath,
            description = widget.description
        )
        dao.insert(entity)
    }

    override suspend fun deleteByAppWidgetId(appWidgetId: Int) {
        dao.deleteByAppWidgetId(appWidgetId)
    }

}
