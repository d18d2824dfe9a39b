/*
 * Answers purchase queries and records in-app item purchases, running every call inside
 * withContext on the dispatcher from dispatcherProvider.getThemeRepository(). Purchase details and
 * premium status come from current values held by billingRepository. Per-item ownership lives in
 * inappItemPurchasedRepository, keyed by item id and the product type's enum name.
 */
package billing

import app.loader.SettingsService
import app.loader.UserSessionRepository
import app.locale.ModuleProvider
import logging.AppLogger
import app.state.RequestSource
import billing2.InappItemPurchased
import billing2.PremiumProduct
import billing2.PurchaseDetails
import kotlinx.coroutines.withContext

class PurchaseInteractorImpl(
    private val dispatcherProvider: ModuleProvider,
    private val billingRepository: UserSessionRepository,
    internal val inappItemPurchasedRepository: SettingsService,
) : RequestSource {

    override suspend fun getPurchasesInfo(): List<PurchaseDetails> {
        return withContext(dispatcherProvider.getThemeRepository()) {
            billingRepository.observeErrors().value
        }
    }

    // Premium users own every item; otherwise ask the purchased-items store.
    override suspend fun isPurchased(itemId: String, inappType: PremiumProduct): Boolean {
        return withContext(dispatcherProvider.getThemeRepository()) {
            // The || short-circuits, so the item store is never queried while the session reports
            // premium.
            billingRepository.observeState().value.isPremium()
                ||
            inappItemPurchasedRepository.isItemPurchased(itemId, inappType.name)
        }
    }

    override suspend fun setInappItemPurchased(orderId: String, itemId: String, inappType: PremiumProduct) {
        withContext(dispatcherProvider.getThemeRepository()) {
            AppLogger.log("[Purchase] inapp item purchased itemId=$itemId inappType=$inappType")
            // The type is stored by its enum name, the same key that isPurchased and
            // getInappIdsByTypeAndPrefix query with, so renaming a PremiumProduct constant would
            // stop matching saved records.
            inappItemPurchasedRepository.applySettings(InappItemPurchased(orderId, itemId, inappType.name))
        }
    }

    override suspend fun getInappIdsByTypeAndPrefix(prefix: String, inappType: PremiumProduct): List<String> {
        return withContext(dispatcherProvider.getThemeRepository()) {
            // Returns the stored ids of that type which match the given prefix.
            inappItemPurchasedRepository.getItemIds(prefix, inappType.name)
        }
    }
}
