package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import app.state.SessionManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * The purchase state from the app's billing ([SessionManager]): premium is its subscription
 * state; a paid item is unlocked once premium or when its product was bought.
 */
class BillingDataSourceImpl(private val sessionManager: SessionManager) : BillingDataSource {

    override suspend fun checkPurchase(): Boolean = sessionManager.getFlow().first()

    override suspend fun checkPurchase(productId: String, type: InAppType, premium: Boolean): Boolean =
        !premium || checkPurchase() || sessionManager.getItems().value.any { it.sku == productId }

    override val purchaseStates: Flow<Boolean> get() = sessionManager.getFlow().distinctUntilChanged()

    override fun purchaseState(): Flow<Boolean> = purchaseStates

    override suspend fun isProUser(): Boolean = checkPurchase()

    override fun observeProStatus(): Flow<Boolean> = purchaseStates

    override fun observePremium(): Flow<Boolean> = purchaseStates
}
