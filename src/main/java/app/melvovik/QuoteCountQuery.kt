/*
 * Counts widget_quote rows with one COUNT(*) statement. It returns 0 if no row comes back and
 * closes the statement in every case.
 */
package app.melvovik

import androidx.sqlite.SQLiteConnection

class QuoteCountQuery : (Any) -> Any {
    override fun invoke(p: Any): Any {
        return ((((p as SQLiteConnection).prepare("SELECT COUNT(*) FROM widget_quote"))
            .run { try {
                if (step()) {
                    this.getLong(0).toInt()
                } else 0
            } finally {
                close()
            } }))
    }
}
