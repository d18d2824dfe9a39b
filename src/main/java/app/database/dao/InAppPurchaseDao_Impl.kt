package app.database.dao

import app.database.entity.InappItemPurchasedEntity

public class InAppPurchaseDao_Impl(
  __db: d6.y_2,
) : InAppPurchaseDao {
  public val db: d6.y_2

  public val insertAdapter: InAppPurchaseInsertAdapter

  init {
    this.db = __db
    this.insertAdapter = InAppPurchaseInsertAdapter()
  }

  public override suspend fun getAll() = i6.a_2.e(db, app.widget.db.ConnectionBlock(1), true, false)

  public override suspend fun updatePurchase(purchase: InappItemPurchasedEntity) {
    i6.a_2.e(db, InappItemPurchasedInsertAction(this, purchase), false, true)
  }

  public override suspend fun fetchProducts(itemType: String, itemId: String) =
      i6.a_2.e(db, app.widget.db.ArgsConnectionBlock(1, itemType, itemId), true, false)

  public override suspend fun fetchPurchaseDetails(itemType: String, itemId: String) =
      i6.a_2.e(db, InappItemPurchasedQuery(itemType, itemId), true, false)

  /**
   * Binding indexes 1 to 4 follow the column order in b(); reordering either side puts values into
   * the wrong columns.
   */
  public class InAppPurchaseInsertAdapter : d6.f_2<InappItemPurchasedEntity>() {
    public override fun a(statement: n6.d_2, entity: InappItemPurchasedEntity) {
      statement.b0(1, entity.orderId)
      statement.b0(2, entity.itemId)
      statement.b0(3, entity.itemType)
      // synced is stored as 1 or 0.
      val _tmp: Int = if (entity.synced) 1 else 0
      statement.c(4, _tmp.toLong())
    }

    // OR REPLACE replaces a conflicting row instead of failing the insert.
    public override fun b(): String = "INSERT OR REPLACE INTO `inapp_item_purchased` (`orderId`,`itemId`,`itemType`,`synced`) VALUES (?,?,?,?)"
  }

  public companion object
}
