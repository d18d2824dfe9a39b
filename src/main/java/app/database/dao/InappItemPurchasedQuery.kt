package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.entity.InappItemPurchasedEntity

/**
 * Reads `inapp_item_purchased` rows; with an item type and id only the rows of that item (for the
 * list, the rows whose id starts with it). [first] makes it return the first row or null instead
 * of the list.
 */
class InappItemPurchasedQuery(
    private val itemType: String?,
    private val itemId: String?,
    private val first: Boolean = true,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        val _sql = if (itemType == null || itemId == null) "SELECT * FROM inapp_item_purchased"
            else if (first) "SELECT * FROM inapp_item_purchased WHERE itemType = ? AND itemId = ?"
            // The list form (fetchProducts) takes itemId as a prefix: every id that starts with it.
            else "SELECT * FROM inapp_item_purchased WHERE itemType = ? AND instr(itemId, ?) = 1"
        val _stmt = _connection.prepare(_sql)
        try {
            if (itemType != null && itemId != null) {
                _stmt.bindText(1, itemType)
                _stmt.bindText(2, itemId)
            }
            val _orderId = getColumnIndexOrThrow(_stmt, "orderId")
            val _itemId = getColumnIndexOrThrow(_stmt, "itemId")
            val _itemType = getColumnIndexOrThrow(_stmt, "itemType")
            val _synced = getColumnIndexOrThrow(_stmt, "synced")
            val _result = ArrayList<InappItemPurchasedEntity>()
            while (_stmt.step()) {
                _result.add(
                    InappItemPurchasedEntity(
                        _stmt.getText(_orderId),
                        _stmt.getText(_itemId),
                        _stmt.getText(_itemType),
                        _stmt.getLong(_synced) != 0L,
                    )
                )
                if (first) break
            }
            return if (first) _result.firstOrNull() else _result
        } finally {
            _stmt.close()
        }
    }
}
