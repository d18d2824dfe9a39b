package app.melvovik

import app.widget4.IconWidgetEntity

class IconWidgetDaoImpl(val database: d6.y_2) : IconWidgetDao {
    val insertAdapter = IconWidgetInsertAdapter()

    override suspend fun deleteByAppWidgetId(appWidgetId: Int) {
        val task = DeleteIconWidgetTask(appWidgetId)
        i6.a_2.e(database, task, false, true)
    }

    override suspend fun getAll(): List<IconWidgetEntity> {
        val task = IconWidgetQueryTask(0)
        return i6.a_2.e(database, task, true, false) as List<IconWidgetEntity>
    }

    override suspend fun getByIds(appWidgetIds: List<Int>): List<IconWidgetEntity> {
        // The SQL is built per call because the IN list length follows appWidgetIds.size.
        val builder = j1.q_2.a("SELECT * FROM icon_widget WHERE  app_widget_id  IN (")
        val size = appWidgetIds.size
        i6.q_2.a(size, builder)
        // The trailing ")" closes the IN list opened in the prefix.
        val sql = builder.append(")").toString()
        val task = IconWidgetsByIdsQuery(sql, appWidgetIds)
        return i6.a_2.e(database, task, true, false) as List<IconWidgetEntity>
    }

    override suspend fun insert(iconWidgetEntity: IconWidgetEntity) {
        val task = IconWidgetWriteTask(0, this, iconWidgetEntity)
        i6.a_2.e(database, task, false, true)
    }

    class IconWidgetInsertAdapter : d6.f_2<IconWidgetEntity>() {
        override fun a(statement: n6.d_2, entity: IconWidgetEntity) {
            // Positions 1 to 5 must follow the column order in the INSERT from b().
            statement.b0(1, entity.id)
            statement.b0(2, entity.startPackage)
            statement.b0(3, entity.imagePath)
            statement.b0(4, entity.description)
            statement.c(5, entity.appWidgetId.toLong())
        }

        override fun b(): String {
            // OR REPLACE replaces a row that conflicts on a unique key instead of failing the
            // insert.
            return "INSERT OR REPLACE INTO `icon_widget` (`id`,`start_package`,`image_path`,`description`,`app_widget_id`) VALUES (?,?,?,?,?)"
        }
    }

    companion object
}
