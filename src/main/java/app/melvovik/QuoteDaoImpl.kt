/*
 * Implements QuoteDao with blocking Room calls, so callers must not run it on a thread that cannot
 * block. Each method hands a callback object to performBlocking and casts the untyped result back.
 * Reads are marked read-only. Writes run writable in a transaction.
 */
package app.melvovik

import app.widget4.AppWidgetQuoteEntity

class QuoteDaoImpl(val database: androidx.room.RoomDatabase) : QuoteDao {

    val insertAdapter = QuoteInsertAdapter()

    /**
     * Runs read-only but inside a transaction, unlike getCount.
     */
    override fun getUnshownQuotes() = androidx.room.util.performBlocking(database, true, true, UnshownQuotesQuery(0)) as List<AppWidgetQuoteEntity>

    override fun getCount() = androidx.room.util.performBlocking(database, true, false, QuoteCountQuery()) as Int

    override fun insertAll(items: ArrayList<AppWidgetQuoteEntity>) {
        androidx.room.util.performBlocking(database, false, true, InsertQuotesTask(
            this,
            items
        ))
    }

    override fun markShown(quote: String) {
        androidx.room.util.performBlocking(database, false, true, QuoteTask(quote, 0))
    }

    override fun markAllUnshown() {
        androidx.room.util.performBlocking(database, false, true, ResetShownQuotesTask())
    }

    class QuoteInsertAdapter : androidx.room.EntityInsertAdapter<AppWidgetQuoteEntity>() {
        override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: AppWidgetQuoteEntity) {
            statement.bindText(1, entity.quote)
            // SQLite has no boolean type, so isShown is stored as 1 or 0. UnshownQuotesQuery reads
            // any nonzero value as shown.
            statement.bindLong(2, (if (entity.isShown) 1 else 0).toLong())
        }

        override fun createQuery(): String {
            // A row that breaks a unique constraint replaces the stored one instead of failing the
            // batch.
            return "INSERT OR REPLACE INTO `widget_quote` (`quote`,`shown`) VALUES (?,?)"
        }
    }

    companion object
}
