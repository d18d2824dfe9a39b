/*
 * One function object whose behaviour depends on kind. A kind of 0 tests a widget observer state,
 * and any other value counts the rows of ttf_fonts through an SQLite connection.
 */
package app.consent

import androidx.sqlite.SQLiteConnection
import app.sdk.widget.OnWidgetPinnedObserver

internal class FontCountOrFilterFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
    0 -> {
        val state = input as OnWidgetPinnedObserver.State
        return !state.hasOnReceive && state.hasOnUpdate
    }
    else -> {
        val connection = input as SQLiteConnection
        return connection.prepare("SELECT count(*) FROM ttf_fonts").use {
            // If step() yields no row, the count falls back to 0.
            if (it.step()) it.getLong(0).toInt() else 0
        }
    }
}
    }
}
