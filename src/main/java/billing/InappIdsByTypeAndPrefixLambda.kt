/*
 * A suspend function object that asks the interactor's in-app repository for the item IDs that
 * match the stored prefix and product name. It ignores the scope argument.
 */
package billing

import billing2.PremiumProduct
import kotlinx.coroutines.CoroutineScope

internal class InappIdsByTypeAndPrefixLambda(
    private val purchaseInteractor: PurchaseInteractorImpl,
    private val prefix: String,
    private val product: PremiumProduct
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        purchaseInteractor.inappItemPurchasedRepository.getItemIds(prefix, product.name)
}
