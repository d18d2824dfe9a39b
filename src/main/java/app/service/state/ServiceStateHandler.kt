package app.service.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Every resolver suspends and may return null, so callers need a fallback value.
 */
interface ServiceStateHandler {

    suspend fun resolveStatus(): ServiceStatus?

    suspend fun resolveState(): ServiceLifecycle.AppState?

    suspend fun resolveMode(): Enum<*>?

    suspend fun findStateByName(): Any?

    suspend fun findStateByKey()

    fun onServiceEvent(): StateFlow<*>

    suspend fun resolveType(): Enum<*>?

    suspend fun resolveVariant(): Enum<*>?

    suspend fun resolveOption(): Enum<*>?
}
