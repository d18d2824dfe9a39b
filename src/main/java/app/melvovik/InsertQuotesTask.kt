package app.melvovik

import app.widget4.AppWidgetQuoteEntity
import androidx.sqlite.SQLiteConnection

/**
 * p must be a SQLiteConnection; the whole items list goes to the adapter in one call.
 */
class InsertQuotesTask(val dao: QuoteDaoImpl, private val items: ArrayList<AppWidgetQuoteEntity>) : (Any) -> Any {
    override fun invoke(p: Any): Any {
        (p as SQLiteConnection).apply {
            dao.insertAdapter.insert(this, items)
        }
        return Unit
    }
}
