/*
 * Forwards each SessionManager call to a UserSessionRepository. It adds only a derived
 * premium-flag flow and a purchase-state flow that is fetched once when the object is built. All
 * mutable state lives in the repository, not in this class.
 */
package billing

import android.app.Activity
import billing2.PremiumStatus
import billing2.ProductBriefDetails
import billing2.PurchaseDetails
import billing2.PurchaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.loader.UserSessionRepository
import app.state.Idle
import app.state.SessionManager

/**
 * Implementation of [SessionManager] providing subscription state,
 * purchase flows and repository access.
 */
internal class BillingInteractorImpl(
    private val billingRepository: UserSessionRepository
) : SessionManager {

    /**
     * Skips UNDEFINED statuses, so collectors get a Boolean only after the repository reports a
     * real status. For example, UNDEFINED followed by a premium status emits only the isPremium()
     * value of the second status.
     */
    private val premiumStatusFlow: Flow<Boolean> =
        billingRepository.observeState()
            .filter { it != PremiumStatus.UNDEFINED }
            .map { it.isPremium() }

    init {
        MutableStateFlow(Idle)
    }

    /**
     * Fetched once during construction, so getPurchaseResult returns the same StateFlow instance
     * on every call.
     */
    private val purchaseResult: StateFlow<Any> =
        billingRepository.getPurchaseState()

    /**
     * Unlike getFlow, this returns the raw status stream, including UNDEFINED values.
     */
    override fun getSubscriptionState(): StateFlow<PremiumStatus> {
        return billingRepository.observeState()
    }

    override fun refresh() {
        billingRepository.reset()
    }

    override fun getItems(): StateFlow<List<PurchaseDetails>> {
        return billingRepository.observeErrors()
    }

    override fun setEnabled(enabled: Boolean) {
        billingRepository.restore()
    }

    override fun getPurchaseResult(): StateFlow<Any> {
        return purchaseResult
    }

    override suspend fun restore(name: String): String? = billingRepository.findByName(name)
    override fun getFlow(): Flow<Boolean> = premiumStatusFlow

    override suspend fun purchase() = billingRepository.refresh()

    override suspend fun launchPurchase(activity: Activity, sku: String): PurchaseResult =
        billingRepository.purchase(activity, sku)

    override suspend fun syncItems(ids: List<String>): List<ProductBriefDetails> = billingRepository.saveAll(ids)

    override suspend fun applySettings() = billingRepository.loadLatest()
}
