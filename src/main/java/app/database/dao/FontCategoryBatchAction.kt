/*
 * Inserts a list of purchase-detail entities on a supplied connection by handing them to the
 * owning DAO's insert adapter.
 */
package app.database.dao

import app.database.entity.PurchaseDetailsEntity

class FontCategoryBatchAction(
  private val `owner`: PurchaseDetailsDaoImpl,
  private val items: ArrayList<PurchaseDetailsEntity>,
) : Function1<androidx.sqlite.SQLiteConnection, Unit> {
  public override operator fun invoke(_connection: androidx.sqlite.SQLiteConnection) {
    owner.insertAdapter.insert(_connection, items)
  }
}
