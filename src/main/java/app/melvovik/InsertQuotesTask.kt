package app.melvovik

import app.widget4.AppWidgetQuoteEntity
import n6.b_2

/**
 * p must be a b_2; the whole items list goes to the adapter in one call.
 */
class InsertQuotesTask(val dao: QuoteDaoImpl, private val items: ArrayList<AppWidgetQuoteEntity>) : (Any) -> Any {
    override fun invoke(p: Any): Any {
        (p as b_2).apply {
            dao.insertAdapter.e(this, items)
        }
        return Unit
    }
}
