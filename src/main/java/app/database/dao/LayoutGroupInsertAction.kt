package app.database.dao

import app.database.entity.PurchaseDetailsEntity

class LayoutGroupInsertAction(
  private val `owner`: PurchaseDetailsDaoImpl,
  private val entry: PurchaseDetailsEntity,
) : Function1<n6.b_2, Unit> {
  /**
   * Passes the single entry to the owner's updateAdapter on the connection given by the caller.
   */
  public override operator fun invoke(_connection: n6.b_2) {
    owner.updateAdapter.c(_connection, entry)
  }
}
