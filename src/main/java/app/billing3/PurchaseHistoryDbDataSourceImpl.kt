package app.billing3

import app.billing2.PurchaseUpdateSource
import app.di2.AppComponents

class PurchaseHistoryDbDataSourceImpl(
    databaseManager: AppComponents
) : PurchaseUpdateSource {

    /**
     * Fetched once at construction and shared by every method below.
     */
    val dao = databaseManager.getPurchaseDetailsDao()

    /**
     * Passes the token unchanged to revokeByToken and returns that call's result.
     */
    override suspend fun savePurchase(
        purchaseToken: String
    ) = dao.revokeByToken(purchaseToken)

    override suspend fun savePurchaseList(
        purchaseList: ArrayList<PurchaseDetails>
    ) = dao.queryPurchases(purchaseList)

    override suspend fun revokePurchase(
        purchaseType: String
    ) = dao.revokePurchase(purchaseType)

    /**
     * Takes no input; all work is done by revokeSubscriptions.
     */
    override suspend fun addAddPurchaseList() = dao.revokeSubscriptions()
}
