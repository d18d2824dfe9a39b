package app.theme.data

import entity.ThemePreviewEntity
import com.ironsource.rx_2
import androidx.sqlite.SQLiteConnection
import dispatcher.HandlerDispatcher

internal class ActionDispatcher(

    private val fieldId: Int,

    private val receiver: Any,

    private val commandData: Any
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        // fieldId 0 deletes previews through the DAO. Any other value removes a pending callback
        // from the handler.
        when (fieldId) {

            0 -> {
                val thisCollection = receiver as ThemeDaoImpl
                val items = commandData as List<ThemePreviewEntity>
                val connection = p1 as SQLiteConnection
                thisCollection.__deleteAdapterOfThemePreviewEntity.deleteAll(connection, items)
            }

            else -> {
                val thisCollection = receiver as HandlerDispatcher
                val listener = commandData as rx_2
                (p1 as Throwable)
                thisCollection.handler.removeCallbacks(listener)
            }
        }
    }
}
