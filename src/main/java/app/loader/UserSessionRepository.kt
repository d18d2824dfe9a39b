/*
 * Defines the billing contract: premium status, purchase errors and purchase state are StateFlows
 * that callers observe, while loading, product lookup, refresh and purchase are suspend calls. A
 * purchase needs an Activity to start from.
 */
package app.loader

import android.app.Activity
import billing2.PremiumStatus
import billing2.ProductBriefDetails
import billing2.PurchaseDetails
import billing2.PurchaseResult
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's billing session: premium state, products, purchases and their history.
 */
interface UserSessionRepository {

    fun observeState(): StateFlow<PremiumStatus>

    fun reset()

    fun observeErrors(): StateFlow<List<PurchaseDetails>>

    fun clearErrors()

    suspend fun loadLatest()

    suspend fun saveAll(ids: List<String>): List<ProductBriefDetails>

    suspend fun findByName(name: String): String?

    suspend fun refresh()

    fun getPurchaseState(): StateFlow<Any>

    suspend fun purchase(activity: Activity, productId: String): PurchaseResult

    fun restore()
}
