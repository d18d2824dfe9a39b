package app.state

import android.app.Activity
import billing.PremiumStatusMapFlow
import billing2.PremiumStatus
import billing2.PurchaseDetails
import app.fonts.util.u1_2
import n10.e_2

/**
 * items is nullable, so null stays distinct from an empty list; launchPurchase needs a live
 * Activity.
 */
interface SessionManager {
    val subscriptionState: u1_2<PremiumStatus>
    val items: u1_2<List<PurchaseDetails>?>
    val purchaseResult: u1_2<Any?>

    suspend fun syncItems(purchases: List<*>): Any?
    suspend fun applySettings(): Any?

    @e_2
    suspend fun launchPurchase(activity: Activity, productId: String): Any?
    suspend fun purchase(): Any?
    suspend fun restore(fakeAddress: String): Any?
    fun setEnabled(industryScmFonts: Boolean)
    fun refresh()
    fun getFlow(): PremiumStatusMapFlow
}
