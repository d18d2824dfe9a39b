package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import kotlinx.coroutines.flow.Flow

/**
 * The purchase state the content screens read: whether the user is premium (subscribed), and
 * whether one paid item is unlocked for them.
 */
interface BillingDataSource {

    /** Whether the user is premium now. */
    suspend fun checkPurchase(): Boolean

    /** Whether the item productId of the given kind may be used: free items always, paid ones once premium or bought. */
    suspend fun checkPurchase(productId: String, type: InAppType, premium: Boolean): Boolean

    /** The premium state, a new value on each change. */
    val purchaseStates: Flow<Boolean>

    fun purchaseState(): Flow<Boolean>

    suspend fun isProUser(): Boolean

    fun observeProStatus(): Flow<Boolean>

    fun observePremium(): Flow<Boolean>
}
