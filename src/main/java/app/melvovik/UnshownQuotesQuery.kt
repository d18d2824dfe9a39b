package app.melvovik

import app.widget4.AppWidgetQuoteEntity
import i6.o_2
import n6.b_2

/**
 * taskType 0 lists unshown quotes; any other value counts workspec rows with content URI triggers
 * whose state is not 2, 3 or 5.
 */
class UnshownQuotesQuery(val taskType: Int) : (Any) -> Any {
    override fun invoke(p: Any): Any {
        return when (taskType) {
            0 -> ((((p as b_2).V("SELECT * FROM widget_quote WHERE shown == 0"))
                .run { try {
                    val quoteIndex = o_2.d(this, "quote")
                    val shownIndex = o_2.d(this, "shown")
                    ArrayList<AppWidgetQuoteEntity>().apply {
                        while (S()) {
                            // shown is stored as an integer; any nonzero value reads as true.
                            add(AppWidgetQuoteEntity(this@run.i(quoteIndex), this@run.getLong(shownIndex).toInt() != 0))
                        }
                    }
                } finally {
                    close()
                } })
            )
            else -> ((((p as b_2).V("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"))
                .run { try {
                    // With no result row the count is 0.
                    if (S()) {
                       this.getLong(0).toInt()
                    } else 0
                } finally {
                    close()
                } })
            )
        }
    }
}
