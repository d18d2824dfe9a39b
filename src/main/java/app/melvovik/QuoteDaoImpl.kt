package app.melvovik

import app.widget4.AppWidgetQuoteEntity

class QuoteDaoImpl(val database: d6.y_2) : QuoteDao {

    val insertAdapter = QuoteInsertAdapter()

    override fun getUnshownQuotes() = i6.a_2.c(database, true, true, UnshownQuotesQuery(0)) as List<AppWidgetQuoteEntity>

    override fun getCount() = i6.a_2.c(database, true, false, QuoteCountQuery()) as Int

    override fun insertAll(items: ArrayList<AppWidgetQuoteEntity>) {
        i6.a_2.c(database, false, true, InsertQuotesTask(
            this,
            items
        ))
    }

    override fun markShown(quote: String) {
        i6.a_2.c(database, false, true, QuoteTask(quote, 0))
    }

    override fun markAllUnshown() {
        i6.a_2.c(database, false, true, ResetShownQuotesTask())
    }

    class QuoteInsertAdapter : d6.f_2<AppWidgetQuoteEntity>() {
        override fun a(statement: n6.d_2, entity: AppWidgetQuoteEntity) {
            statement.b0(1, entity.quote)
            // isShown is stored as 1 or 0; reads treat any nonzero value as shown.
            statement.c(2, (if (entity.isShown) 1 else 0).toLong())
        }

        override fun b(): String {
            // A row that conflicts on a unique key is replaced, so its shown value is overwritten
            // by the inserted one.
            return "INSERT OR REPLACE INTO `widget_quote` (`quote`,`shown`) VALUES (?,?)"
        }
    }

    companion object
}
