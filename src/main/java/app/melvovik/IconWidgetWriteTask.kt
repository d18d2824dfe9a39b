package app.melvovik

import app.widget4.IconWidgetEntity
import androidx.sqlite.SQLiteConnection
import java.io.IOException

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
            else -> {
                val lock = owner as w50.d_2
                val callback = argument as w50.d_2.a_2
                // A p1 that is not an IOException throws ClassCastException.
                p1 as IOException
                synchronized(lock) {
                    callback.c()
                }
                return Unit
            }
        }
    }
}
