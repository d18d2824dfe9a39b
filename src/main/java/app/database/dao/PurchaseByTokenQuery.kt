/*
 * A Room query object that returns the purchaseDetails row with a given purchase token, or null
 * when there is none. Text columns become a PurchaseDetailsEntity. purchaseToken and orderId may
 * be NULL in the table and become null fields.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import app.database.entity.PurchaseDetailsEntity

class PurchaseByTokenQuery(
  private val token: String,
) : Function1<androidx.sqlite.SQLiteConnection, PurchaseDetailsEntity?> {
  public override operator fun invoke(_connection: androidx.sqlite.SQLiteConnection): PurchaseDetailsEntity? {
    // Exact match on the purchase token.
    val _sql: String = "SELECT * FROM purchaseDetails WHERE purchaseToken = ?"
    val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The token goes to the first and only placeholder.
      _stmt.bindText(_argIndex, token)
      // Column indexes are looked up by name, independent of SELECT * order.
      val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
      val _columnIndexOfRevenue: Int = getColumnIndexOrThrow(_stmt, "revenue")
      val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
      val _columnIndexOfOriginalJson: Int = getColumnIndexOrThrow(_stmt, "originalJson")
      val _columnIndexOfSkuType: Int = getColumnIndexOrThrow(_stmt, "skuType")
      val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
      val _columnIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_stmt, "purchaseToken")
      val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
      // Only the first row is read, so at most one entity comes back even when several rows share
      // a token.
      val _result: PurchaseDetailsEntity?
      if (_stmt.step()) {
        val _tmpSku: String
        // Non-null text columns are read directly with no null check.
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
        // The arguments are positional and must follow the constructor's parameter order.
        _result = PurchaseDetailsEntity(_tmpSku,_tmpRevenue,_tmpCurrency,_tmpOriginalJson,_tmpSkuType,_tmpPrice,_tmpPurchaseToken,_tmpOrderId)
      } else {
        _result = null
      }
      return _result
    } finally {
      // The statement is closed even when a column lookup or a read throws.
      _stmt.close()
    }
  }
}
