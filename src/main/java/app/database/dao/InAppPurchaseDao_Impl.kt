/*
 * Backs the purchase store with Room. Reads run through performSuspending as read-only work
 * outside a transaction, while the single write runs inside a transaction. Query objects do the
 * row mapping, and the nested adapter turns an entity into the four bound values of an
 * insert-or-replace statement.
 */
package app.database.dao

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.entity.InappItemPurchasedEntity

public class InAppPurchaseDao_Impl(
  __db: androidx.room.RoomDatabase,
) : PurchaseStore {
  public val db: androidx.room.RoomDatabase

  public val insertAdapter: InAppPurchaseInsertAdapter

  init {
    this.db = __db
    this.insertAdapter = InAppPurchaseInsertAdapter()
  }

  @Suppress("UNCHECKED_CAST")
  public override suspend fun getAll() =
      performSuspending(db, true, false, InappItemPurchasedQuery(null, null, false)) as List<InappItemPurchasedEntity>

  public override suspend fun updatePurchase(purchase: InappItemPurchasedEntity) {
    // Because the statement is INSERT OR REPLACE, a row that clashes on a unique key is replaced
    // instead of making the write fail.
    performSuspending(db, false, true) { insertAdapter.insert(it, purchase) }
  }

  @Suppress("UNCHECKED_CAST")
  public override suspend fun fetchProducts(itemType: String, itemId: String) =
      performSuspending(db, true, false, InappItemPurchasedQuery(itemType, itemId, false)) as List<InappItemPurchasedEntity>

  public override suspend fun fetchPurchaseDetails(itemType: String, itemId: String) =
      performSuspending(db, true, false, InappItemPurchasedQuery(itemType, itemId)) as InappItemPurchasedEntity?

  public class InAppPurchaseInsertAdapter : androidx.room.EntityInsertAdapter<InappItemPurchasedEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: InappItemPurchasedEntity) {
      statement.bindText(1, entity.orderId)
      statement.bindText(2, entity.itemId)
      statement.bindText(3, entity.itemType)
      // SQLite has no boolean type, so synced is stored as 1 for true and 0 for false.
      val _tmp: Int = if (entity.synced) 1 else 0
      statement.bindLong(4, _tmp.toLong())
    }

    public override fun createQuery(): String = "INSERT OR REPLACE INTO `inapp_item_purchased` (`orderId`,`itemId`,`itemType`,`synced`) VALUES (?,?,?,?)"
  }

  public companion object
}
