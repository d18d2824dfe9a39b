/*
 * Implements the purchase DAO with Room. Lookups run read-only outside a transaction, while saves
 * and batch writes run writable inside one. Each revoke call wraps the interface's default
 * implementation in performInTransactionSuspending. Two public adapters hold the SQL for purchase
 * rows keyed by sku: the insert adapter replaces any row that clashes on a key, and the update
 * adapter rewrites the row found by its sku. Both bind the eight columns in the same order and
 * write SQL NULL for a missing token or order id.
 */
package app.database.dao

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.database.entity.PurchaseDetailsEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

class PurchaseDetailsDaoImpl(
    private val database: RoomDatabase
) : PurchaseDetailsDao {

    /**
     * These adapters are public, and the write actions below receive the DAO instance itself.
     */
    val insertAdapter = PurchaseInsertAdapter()
    val updateAdapter = PurchaseUpdateAdapter()

    override suspend fun queryPurchases(productIds: ArrayList<PurchaseDetailsEntity>) {
        performSuspending(database, false, true, FontCategoryBatchAction(this, productIds))
    }

    override suspend fun findPurchase(productId: String): PurchaseDetailsEntity? {
        return performSuspending(database, true, false, PurchaseBySkuQuery(productId))
    }

    override suspend fun findPurchaseByToken(productId: String): PurchaseDetailsEntity? {
        return performSuspending(database, true, false, PurchaseByTokenQuery(productId))
    }

    override suspend fun revokeAllWithPrefix() {
        performInTransactionSuspending(database) {
            // Calls the interface's default body with a fixed prefix argument. The surrounding
            // transaction makes all of its statements commit or roll back together.
            super@PurchaseDetailsDaoImpl.revokeAllWithPrefix("fonts.android.sub")
        }
    }

    override suspend fun findPurchases(productId: String): List<PurchaseDetailsEntity> {
        return performSuspending(database, true, false, PurchaseSkuSearchQuery(productId))
    }

    override suspend fun savePurchase(item: PurchaseDetailsEntity) {
        performSuspending(database, false, true, LayoutGroupInsertAction(this, item))
    }

    override suspend fun revokePurchase(productId: String) {
        performInTransactionSuspending(database) {
            // This follows the same pattern as above: the default body runs inside one
            // transaction.
            super@PurchaseDetailsDaoImpl.revokePurchase(productId)
        }
    }

    override suspend fun revokePurchaseByToken(productId: String) {
        performInTransactionSuspending(database) {
            super@PurchaseDetailsDaoImpl.revokePurchaseByToken(productId)
        }
    }


    class PurchaseInsertAdapter : EntityInsertAdapter<PurchaseDetailsEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `purchaseDetails` (`sku`,`revenue`,`currency`,`originalJson`,`skuType`,`price`,`purchaseToken`,`orderId`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PurchaseDetailsEntity) {
            statement.bindText(1, entity.sku)
            statement.bindText(2, entity.revenue)
            statement.bindText(3, entity.currency)
            statement.bindText(4, entity.originalJson)
            statement.bindText(5, entity.skuType)
            statement.bindText(6, entity.price)

            val purchaseToken =  entity.purchaseToken
            // A null token is bound as SQL NULL rather than text, so the column must accept nulls;
            // orderId below follows the same rule.
            if (purchaseToken == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, purchaseToken)
            }

            val orderId =  entity.orderId
            if (orderId == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, orderId)
            }
        }
    }

    class PurchaseUpdateAdapter : EntityDeleteOrUpdateAdapter<PurchaseDetailsEntity>() {
        /**
         * With OR REPLACE, if the new values clash with a unique key of another row, that row is
         * deleted before this one is updated.
         */
        override fun createQuery(): String =
            "UPDATE OR REPLACE `purchaseDetails` SET `sku` = ?,`revenue` = ?,`currency` = ?,`originalJson` = ?,`skuType` = ?,`price` = ?,`purchaseToken` = ?,`orderId` = ? WHERE `sku` = ?"

        override fun bind(statement: SQLiteStatement, entity: PurchaseDetailsEntity) {
            statement.bindText(1, entity.sku)
            statement.bindText(2, entity.revenue)
            statement.bindText(3, entity.currency)
            statement.bindText(4, entity.originalJson)
            statement.bindText(5, entity.skuType)
            statement.bindText(6, entity.price)

            val purchaseToken =  entity.purchaseToken
            if (purchaseToken == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, purchaseToken)
            }

            val orderId =  entity.orderId
            if (orderId == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, orderId)
            }

            // The ninth parameter belongs to the WHERE clause, so the sku is bound twice: once as
            // the new value and once to find the row. For example, sku "a" rewrites the row whose
            // sku is "a".
            statement.bindText(9, entity.sku)
        }
    }

    companion object
}
