/*
 * Keeps the latest navigation state in a StateFlow that starts at None. emit replaces it, and
 * observe streams it.
 */
package app.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class NavigationStateHolder : NavigationFlowCollector, NavigationSource {

    private val stateFlow = MutableStateFlow<NavigationState>(NavigationState.NavigationNone)

    override fun observe(): Flow<NavigationState> = stateFlow.asStateFlow()

    override fun currentNavigation(): NavigationState = stateFlow.value

    /**
     * Setting a value equal to the current one is conflated and does not notify collectors.
     */
    override suspend fun emit(value: NavigationState) {
        stateFlow.value = value
    }

}
