package app.database.dao

import app.database.entity.PurchaseDetailsEntity

class PurchaseBySkuQuery(
  private val sku: String,
) : Function1<n6.b_2, PurchaseDetailsEntity?> {
  public override operator fun invoke(_connection: n6.b_2): PurchaseDetailsEntity? {
    // Exact match, unlike the LIKE search. Only the first matching row is read, and null means no
    // row.
    val _sql: String = "SELECT * FROM purchaseDetails WHERE sku = ?"
    val _stmt: n6.d_2 = _connection.V(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.b0(_argIndex, sku)
      // Column indexes are looked up by name, independent of SELECT * order.
      val _columnIndexOfSku: Int = i6.o_2.d(_stmt, "sku")
      val _columnIndexOfRevenue: Int = i6.o_2.d(_stmt, "revenue")
      val _columnIndexOfCurrency: Int = i6.o_2.d(_stmt, "currency")
      val _columnIndexOfOriginalJson: Int = i6.o_2.d(_stmt, "originalJson")
      val _columnIndexOfSkuType: Int = i6.o_2.d(_stmt, "skuType")
      val _columnIndexOfPrice: Int = i6.o_2.d(_stmt, "price")
      val _columnIndexOfPurchaseToken: Int = i6.o_2.d(_stmt, "purchaseToken")
      val _columnIndexOfOrderId: Int = i6.o_2.d(_stmt, "orderId")
      val _result: PurchaseDetailsEntity?
      if (_stmt.S()) {
        val _tmpSku: String
        // Non-null text columns are read directly with no null check.
        _tmpSku = _stmt.i(_columnIndexOfSku)
        val _tmpRevenue: String
        _tmpRevenue = _stmt.i(_columnIndexOfRevenue)
        val _tmpCurrency: String
        _tmpCurrency = _stmt.i(_columnIndexOfCurrency)
        val _tmpOriginalJson: String
        _tmpOriginalJson = _stmt.i(_columnIndexOfOriginalJson)
        val _tmpSkuType: String
        _tmpSkuType = _stmt.i(_columnIndexOfSkuType)
        val _tmpPrice: String
        _tmpPrice = _stmt.i(_columnIndexOfPrice)
        val _tmpPurchaseToken: String?
        if (_stmt.isNull(_columnIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null
        } else {
          _tmpPurchaseToken = _stmt.i(_columnIndexOfPurchaseToken)
        }
        val _tmpOrderId: String?
        if (_stmt.isNull(_columnIndexOfOrderId)) {
          _tmpOrderId = null
        } else {
          _tmpOrderId = _stmt.i(_columnIndexOfOrderId)
        }
        _result = PurchaseDetailsEntity(_tmpSku,_tmpRevenue,_tmpCurrency,_tmpOriginalJson,_tmpSkuType,_tmpPrice,_tmpPurchaseToken,_tmpOrderId)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
