/*
 * Lists purchaseDetails rows whose sku contains the given text and that have both an orderId and a
 * purchaseToken, mapping each row to a PurchaseDetailsEntity. An empty list comes back when
 * nothing qualifies. Column indexes are resolved before stepping, and the statement is closed in
 * the finally block.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import app.database.entity.PurchaseDetailsEntity

class PurchaseSkuSearchQuery(
  private val sku: String,
) : Function1<androidx.sqlite.SQLiteConnection, List<PurchaseDetailsEntity>> {
  public override operator fun invoke(_connection: androidx.sqlite.SQLiteConnection): List<PurchaseDetailsEntity> {
    // The argument is wrapped as '%' || ? || '%', so "pro" matches "font_pro_pack". An empty
    // string matches every sku, and % or _ inside the argument act as LIKE wildcards. SQLite's
    // LIKE ignores ASCII case by default.
    val _sql: String = "SELECT * FROM purchaseDetails WHERE sku LIKE '%' || ? || '%'  AND orderId IS NOT NULL AND purchaseToken IS NOT NULL"
    val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, sku)
      // Fails fast if any of these columns is missing from the result set, before any row is read.
      val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
      val _columnIndexOfRevenue: Int = getColumnIndexOrThrow(_stmt, "revenue")
      val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
      val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "originalJson")
      val _columnIndexOfSkuType: Int = getColumnIndexOrThrow(_stmt, "skuType")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_stmt, "purchaseToken")
      val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
      val _result: MutableList<PurchaseDetailsEntity> = mutableListOf()
      // Each step yields one matching row. Rows are appended in whatever order SQLite returns
      // them, since the query has no ORDER BY.
      while (_stmt.step()) {
        val _item: PurchaseDetailsEntity
        val _tmpSku: String
        _tmpSku = _stmt.getText(_columnIndexOfSku)
        val _tmpRevenue: String
        _tmpRevenue = _stmt.getText(_columnIndexOfRevenue)
        val _tmpCurrency: String
        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
        val _tmpOriginalJson: String
        _tmpOriginalJson = _stmt.getText(_columnIndexOfOriginalJson)
        val _tmpSkuType: String
        _tmpSkuType = _stmt.getText(_columnIndexOfSkuType)
        val _tmpPrice: String
        _tmpPrice = _stmt.getText(_columnIndexOfPrice)
        val _tmpPurchaseToken: String?
        if (_stmt.isNull(_columnIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null
        } else {
          _tmpPurchaseToken = _stmt.getText(_columnIndexOfPurchaseToken)
        }
        val _tmpOrderId: String?
        if (_stmt.isNull(_columnIndexOfOrderId)) {
          _tmpOrderId = null
        } else {
          _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
        }
        _item = PurchaseDetailsEntity(_tmpSku,_tmpRevenue,_tmpCurrency,_tmpOriginalJson,_tmpSkuType,_tmpPrice,_tmpPurchaseToken,_tmpOrderId)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
