/*
 * Applies the owning DAO's update adapter to a single purchase-detail entry on a supplied
 * connection.
 */
package app.database.dao

import app.database.entity.PurchaseDetailsEntity

class LayoutGroupInsertAction(
  private val `owner`: PurchaseDetailsDaoImpl,
  private val entry: PurchaseDetailsEntity,
) : Function1<androidx.sqlite.SQLiteConnection, Unit> {
  public override operator fun invoke(_connection: androidx.sqlite.SQLiteConnection) {
    owner.updateAdapter.handle(_connection, entry)
  }
}
