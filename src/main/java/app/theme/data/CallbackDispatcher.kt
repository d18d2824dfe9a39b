/*
 * Routes one invoke call to one of two unrelated actions chosen by fieldId: a category insert on a
 * DAO, or a symbol click handler. The constructor fixes the receiver and the payload, and p1 is
 * supplied by the caller.
 */
package app.theme.data

import android.view.View
import app.symbols.model.Symbol
import entity.ThemeCategoryEntity
import androidx.sqlite.SQLiteConnection
import symbols.ui.SymbolItemsAdapter

internal class CallbackDispatcher(

    private val fieldId: Int,

    private val receiver: Any,

    private val commandData: Any
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (fieldId) {

            // For fieldId 0, the payload must be an ArrayList of ThemeCategoryEntity and p1 a
            // SQLiteConnection.
            0 -> {
                val thisCollection = receiver as ThemeDaoImpl
                val items = commandData as ArrayList<ThemeCategoryEntity>
                val connection = p1 as SQLiteConnection
                thisCollection.__insertAdapterOfThemeCategoryEntity.insert(connection, items)
            }

            else -> {
                // Every fieldId except 0 lands here. The receiver must then be a SymbolViewHolder
                // and p1 a View; the cast only checks p1's type, and the view itself is unused.
                val thisCollection = receiver as SymbolItemsAdapter.SymbolViewHolder
                val symbol = commandData as Symbol
                (p1 as View)
                thisCollection.onClick.invoke(symbol)
            }
        }
    }
}
