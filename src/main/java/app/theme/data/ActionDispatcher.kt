/*
 * Wraps a deferred database action as a one-argument function. The constructor fixes a selector, a
 * receiver and a payload, and the caller supplies the SQLiteConnection when invoking it.
 */
package app.theme.data

import entity.ThemePreviewEntity
import androidx.sqlite.SQLiteConnection

internal class ActionDispatcher(

    private val fieldId: Int,

    private val receiver: Any,

    private val commandData: Any
) : Function1<Any, Unit> {

    /**
     * Any fieldId other than 0 does nothing. For 0, the receiver must be a ThemeDaoImpl, the
     * payload a List of ThemePreviewEntity and p1 a SQLiteConnection, or a ClassCastException is
     * thrown.
     */
    override fun invoke(p1: Any) {
        // fieldId 0 deletes previews through the DAO (the delete statement runs once per item).
        when (fieldId) {

            0 -> {
                val thisCollection = receiver as ThemeDaoImpl
                val items = commandData as List<ThemePreviewEntity>
                val connection = p1 as SQLiteConnection
                thisCollection.__deleteAdapterOfThemePreviewEntity.insert(connection, items)
            }
        }
    }
}
