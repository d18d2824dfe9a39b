package app.database.dao

import app.database.entity.PurchaseDetailsEntity
import d6.f_2
import d6.y_2
import i6.a_2
import n6.d_2

/**
 * Every query and write goes through a_2 against the same database; the four-argument calls pass
 * the read-only flag first and the transaction flag second.
 */
class PurchaseDetailsDaoImpl(
    private val database: y_2
) : PurchaseDetailsDao {

    val insertAdapter = PurchaseInsertAdapter()
    val updateAdapter = PurchaseUpdateAdapter()

    override suspend fun queryPurchases(productIds: ArrayList<String>) {
        a_2.e(
            database,
            FontCategoryBatchAction(this, productIds),
            false, // isReadOnly
            true,  // inTransaction
        )
    }

    /**
     * Flags are read-only and no transaction, as in every lookup here.
     */
    override suspend fun findPurchase(productId: String): PurchaseDetailsEntity? {
        return a_2.e(
            database,
            PurchaseBySkuQuery(productId),
            true,
            false
        )
    }

    override suspend fun findPurchaseByToken(productId: String): PurchaseDetailsEntity? {
        return a_2.e(
            database,
            PurchaseByTokenQuery(productId),
            true,
            false
        )
    }

    /**
     * Always revokes with the fixed prefix "fonts.android.sub"; callers cannot choose another.
     */
    override suspend fun revokeAllWithPrefix() {
        a_2.d(
            database
        ) {
            super@PurchaseDetailsDaoImpl.revokeAllWithPrefix("fonts.android.sub")
        }
    }

    override suspend fun findPurchases(productId: String): List<PurchaseDetailsEntity> {
        return a_2.e(
            database,
            PurchaseSkuSearchQuery(productId),
            true,
            false
        )
    }

    override suspend fun savePurchase(item: PurchaseDetailsEntity) {
        a_2.e(
            database,
            LayoutGroupInsertAction(this, item),
            false, // isReadOnly
            true,  // inTransaction
        )
    }

    override suspend fun revokePurchase(productId: String) {
        a_2.d(
            database
        ) {
            super@PurchaseDetailsDaoImpl.revokePurchase(productId)
        }
    }

    override suspend fun revokePurchaseByToken(productId: String) {
        a_2.d(
            database
        ) {
            super@PurchaseDetailsDaoImpl.revokePurchaseByToken(productId)
        }
    }


    /**
     * INSERT OR REPLACE deletes any row that clashes on a unique or primary key, so saving an
     * existing purchase overwrites it rather than failing.
     */
    class PurchaseInsertAdapter : f_2<PurchaseDetailsEntity>() {
        override fun b(): String =
            "INSERT OR REPLACE INTO `purchaseDetails` (`sku`,`revenue`,`currency`,`originalJson`,`skuType`,`price`,`purchaseToken`,`orderId`) VALUES (?,?,?,?,?,?,?,?)"

        /**
         * Indexes are 1-based and must follow the column order in b(); reordering either side
         * silently swaps fields.
         */
        override fun a(statement: d_2, entity: PurchaseDetailsEntity) {
            statement.b0(1, entity.sku)
            statement.b0(2, entity.revenue)
            statement.b0(3, entity.currency)
            statement.b0(4, entity.originalJson)
            statement.b0(5, entity.skuType)
            statement.b0(6, entity.price)

            // The token and order id may be absent; each is bound as SQL NULL through g rather
            // than passed as a null string.
            val purchaseToken =  entity.purchaseToken
            if (purchaseToken == null) {
                statement.g(7)
            } else {
                statement.b0(7, purchaseToken)
            }

            val orderId =  entity.orderId
            if (orderId == null) {
                statement.g(8)
            } else {
                statement.b0(8, orderId)
            }
        }
    }

    /**
     * UPDATE OR REPLACE removes other rows that the new values would collide with on a unique key,
     * instead of aborting.
     */
    class PurchaseUpdateAdapter : f_2<PurchaseDetailsEntity>() {
        override fun b(): String =
            "UPDATE OR REPLACE `purchaseDetails` SET `sku` = ?,`revenue` = ?,`currency` = ?,`originalJson` = ?,`skuType` = ?,`price` = ?,`purchaseToken` = ?,`orderId` = ? WHERE `sku` = ?"

        override fun a(statement: d_2, entity: PurchaseDetailsEntity) {
            statement.b0(1, entity.sku)
            statement.b0(2, entity.revenue)
            statement.b0(3, entity.currency)
            statement.b0(4, entity.originalJson)
            statement.b0(5, entity.skuType)
            statement.b0(6, entity.price)

            val purchaseToken =  entity.purchaseToken
            if (purchaseToken == null) {
                statement.g(7)
            } else {
                statement.b0(7, purchaseToken)
            }

            val orderId =  entity.orderId
            if (orderId == null) {
                statement.g(8)
            } else {
                statement.b0(8, orderId)
            }

            // The ninth parameter feeds the WHERE clause. It is the same sku bound at 1, so this
            // update never changes a row's sku.
            statement.b0(9, entity.sku)
        }
    }

    companion object
}
