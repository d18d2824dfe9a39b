package app.widget.db

import app.widget.entity.WidgetEntity

/**
 * Writes every widget on the given connection through the DAO's insert adapter.
 */
class WidgetInsertTransaction(
    private val repository: WidgetDao,
    private val widgets: ArrayList<WidgetEntity>
) : (n6.b_2) -> Unit {
    override fun invoke(connection: n6.b_2) {
        repository.insertAdapter.e(connection, widgets)
    }
}
