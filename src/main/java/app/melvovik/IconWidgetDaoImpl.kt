/*
 * Implements IconWidgetDao on Room: each method wraps its SQL work in a callback object and passes
 * it to performSuspending. Queries run read-only outside a transaction; writes run writable inside
 * one. The callbacks return untyped results, which the methods cast back to entity lists.
 */
package app.melvovik

import app.widget4.IconWidgetEntity

class IconWidgetDaoImpl(val database: androidx.room.RoomDatabase) : IconWidgetDao {
    /**
     * Shared with IconWidgetWriteTask, which reaches it through this DAO to bind and run the
     * insert.
     */
    val insertAdapter = IconWidgetInsertAdapter()

    override suspend fun deleteByAppWidgetId(appWidgetId: Int) {
        val task = DeleteIconWidgetTask(appWidgetId)
        androidx.room.util.performSuspending(database, false, true, task)
    }

    override suspend fun getAll(): List<IconWidgetEntity> {
        val task = IconWidgetQueryTask(0)
        return androidx.room.util.performSuspending(database, true, false, task) as List<IconWidgetEntity>
    }

    override suspend fun getByIds(appWidgetIds: List<Int>): List<IconWidgetEntity> {
        // Builds one placeholder per id, so ids [3, 7] give "... IN (?,?)". An empty list gives
        // "IN ()" with nothing to bind. IconWidgetsByIdsQuery then binds the ids in the same
        // order.
        val builder = StringBuilder("SELECT * FROM icon_widget WHERE  app_widget_id  IN (")
        val size = appWidgetIds.size
        androidx.room.util.appendPlaceholders(builder, size)
        val sql = builder.append(")").toString()
        val task = IconWidgetsByIdsQuery(sql, appWidgetIds)
        return androidx.room.util.performSuspending(database, true, false, task) as List<IconWidgetEntity>
    }

    override suspend fun insert(iconWidgetEntity: IconWidgetEntity) {
        val task = IconWidgetWriteTask(0, this, iconWidgetEntity)
        androidx.room.util.performSuspending(database, false, true, task)
    }

    /**
     * Binds entity fields by position, so the bind indexes must follow the column order in
     * createQuery.
     */
    class IconWidgetInsertAdapter : androidx.room.EntityInsertAdapter<IconWidgetEntity>() {
        override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: IconWidgetEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.startPackage)
            statement.bindText(3, entity.imagePath)
            statement.bindText(4, entity.description)
            statement.bindLong(5, entity.appWidgetId.toLong())
        }

        override fun createQuery(): String {
            // OR REPLACE makes a row that breaks a unique constraint overwrite the stored row
            // instead of failing the insert.
            return "INSERT OR REPLACE INTO `icon_widget` (`id`,`start_package`,`image_path`,`description`,`app_widget_id`) VALUES (?,?,?,?,?)"
        }
    }

    companion object
}
