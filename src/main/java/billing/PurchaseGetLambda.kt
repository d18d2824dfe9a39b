/*
 * A suspend function object that loads settings from the interactor's in-app repository each time
 * it is called. It ignores the scope it receives.
 */
package billing

import java.io.Serializable
import kotlinx.coroutines.CoroutineScope

internal class PurchaseGetLambda(
    private val purchaseInteractor: PurchaseInteractorImpl
) : suspend (CoroutineScope) -> Serializable? {
    override suspend fun invoke(scope: CoroutineScope): Serializable? =
        purchaseInteractor.inappItemPurchasedRepository.loadSettings()
}
