package app.state

import billing2.PremiumProduct

interface RequestSource {
    suspend fun load(): Any?
    suspend fun record(id: String = System.currentTimeMillis().toString(), stateUri: String, route: PremiumProduct)
    suspend fun submit(nodeInfo: String, account: PremiumProduct): Any?
    suspend fun confirm(screenUtils: String, stateOf: PremiumProduct): Any?
}
