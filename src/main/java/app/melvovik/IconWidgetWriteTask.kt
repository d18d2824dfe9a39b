package app.melvovik

import app.widget4.IconWidgetEntity
import androidx.sqlite.SQLiteConnection

/**
 * taskType 0 inserts argument through owner's insertAdapter; any other value runs callback.c()
 * while holding owner's lock.
 */
class IconWidgetWriteTask(val taskType: Int, val owner: Any, val argument: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (taskType) {
            0 -> {
                val dao = owner as IconWidgetDaoImpl
                val entity = argument as IconWidgetEntity
                val connection = p1 as SQLiteConnection
                dao.insertAdapter.insert(connection, entity)
                return Unit
            }
            // The other branch R8 merged in here was OkHttp's disk-cache editor callback (OkHttp
            // keeps its own copy); only the app's insert stays.
            else -> return Unit
        }
    }
}
