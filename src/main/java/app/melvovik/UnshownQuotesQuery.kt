/*
 * For taskType 0, loads every widget_quote row whose shown flag is 0 and maps each one to an
 * AppWidgetQuoteEntity. The statement is closed in every case.
 */
package app.melvovik

import app.widget4.AppWidgetQuoteEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class UnshownQuotesQuery(val taskType: Int) : (Any) -> Any {
    override fun invoke(p: Any): Any {
        return when (taskType) {
            0 -> ((((p as SQLiteConnection).prepare("SELECT * FROM widget_quote WHERE shown == 0"))
                .run { try {
                    val quoteIndex = getColumnIndexOrThrow(this, "quote")
                    val shownIndex = getColumnIndexOrThrow(this, "shown")
                    ArrayList<AppWidgetQuoteEntity>().apply {
                        while (step()) {
                            // shown is stored as an integer, so != 0 turns it back into a Boolean.
                            // On this path it is always false, because the query filters for 0.
                            add(AppWidgetQuoteEntity(this@run.getText(quoteIndex), this@run.getLong(shownIndex).toInt() != 0))
                        }
                    }
                } finally {
                    close()
                } })
            )
            else -> ((((p as SQLiteConnection).prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"))
                .run { try {
                    if (step()) {
                       this.getLong(0).toInt()
                    } else 0
                } finally {
                    close()
                } })
            )
        }
    }
}
