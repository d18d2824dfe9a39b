/*
 * Billing session: owned items and purchase results stream as StateFlows, while syncItems,
 * launchPurchase, purchase and restore suspend until their work finishes.
 */
package app.state

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import billing2.PremiumStatus
import billing2.ProductBriefDetails
import billing2.PurchaseDetails
import billing2.PurchaseResult
import kotlinx.coroutines.flow.StateFlow
import androidx.annotation.MainThread

/**
 * launchPurchase needs a live Activity.
 */
interface SessionManager {
    fun getItems(): StateFlow<List<PurchaseDetails>>
    fun getPurchaseResult(): StateFlow<Any>
    suspend fun syncItems(ids: List<String>): List<ProductBriefDetails>
    suspend fun applySettings()

    /**
     * MainThread is checked by Android lint, so calls from other threads are flagged at build
     * time, not stopped at run time.
     */
    @MainThread
    suspend fun launchPurchase(activity: Activity, productId: String): PurchaseResult
    suspend fun purchase()
    suspend fun restore(name: String): String?
    fun setEnabled(enabled: Boolean)
    fun getSubscriptionState(): StateFlow<PremiumStatus>
    fun refresh()
    fun getFlow(): Flow<Boolean>
}
