/*
 * Implements PurchaseUpdateSource by passing each call unchanged to the dao taken from
 * AppComponents' eventBus. Removal by token, removal by the given purchaseType, acknowledgement of
 * a list and revokeAllSubs all run in that dao, so this class holds no state or checks of its own.
 */
package app.billing3

import app.billing2.PurchaseUpdateSource
import app.database.entity.PurchaseDetailsEntity
import app.di2.AppComponents

class PurchaseHistoryDbDataSourceImpl(
    databaseManager: AppComponents
) : PurchaseUpdateSource {

    val dao = databaseManager.eventBus

    override suspend fun deletePurchase(
        purchaseToken: String
    ) = dao.revokePurchaseByToken(purchaseToken)

    override suspend fun acknowledgePurchases(
        purchaseList: ArrayList<PurchaseDetailsEntity>
    ) = dao.queryPurchases(purchaseList)

    override suspend fun deleteByProductId(
        purchaseType: String
    ) = dao.revokePurchase(purchaseType)

    override suspend fun revokeAllSubs() = dao.revokeAllWithPrefix()
}
