package app.filter

import app.di2.AppComponents
import app.keyboard.data.LatinLayoutEntity
import app.widget.repository.WidgetRepository
import app.fonts.util.f_2

class AppFilterRepository(databaseManager: AppComponents) : WidgetRepository {

    private val dao = databaseManager.subscriptionGate

    /**
     * Both properties go to the DAO on every access; nothing is cached here.
     */
    override val all: f_2<List<LatinLayoutEntity>>
        get() = dao.getAll()

    override val enabled: f_2<LatinLayoutEntity>
        get() = dao.getEnabled()

    override suspend fun findWidget() = dao.updateLayout()

    override suspend fun saveOrder(layouts: ArrayList<LatinLayoutEntity>) = dao.insertLayouts(layouts)
}
