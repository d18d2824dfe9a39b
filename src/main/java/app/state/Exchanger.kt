package app.state

import billing2.PremiumProduct

/**
 * Both methods suspend and take a string and a PremiumProduct; their results are untyped Any?.
 */
interface Exchanger {
    suspend fun exchangeWith(nodeInfo: String, account: PremiumProduct): Any?
    suspend fun exchange(screenUtils: String, stateOf: PremiumProduct): Any?
}
