/*
 * Blocking contract for the widget quote store, which tracks whether each quote has already been
 * shown.
 */
package app.melvovik

import app.widget4.AppWidgetQuoteEntity

interface QuoteDao {
    fun getUnshownQuotes(): List<AppWidgetQuoteEntity>

    fun getCount(): Int

    fun insertAll(items: ArrayList<AppWidgetQuoteEntity>)

    fun markShown(quote: String)

    fun markAllUnshown()
}
