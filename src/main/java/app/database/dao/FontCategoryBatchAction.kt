package app.database.dao

import app.database.entity.PurchaseDetailsEntity

class FontCategoryBatchAction(
  private val `owner`: PurchaseDetailsDaoImpl,
  private val items: ArrayList<PurchaseDetailsEntity>,
) : Function1<n6.b_2, Unit> {
  public override operator fun invoke(_connection: n6.b_2) {
    // Hands the whole list to insertAdapter in one call.
    owner.insertAdapter.e(_connection, items)
  }
}
