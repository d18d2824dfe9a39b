/*
 * Routes join states by type. JoinStateJoined values replace the current state readable through
 * joinedState. Any other value, such as Prepare, is sent as a one-shot event to observe's
 * collectors.
 */
package app.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class JoinStateHolder : JoinStateObserver, JoinStateSource, JoinFlowSource {

    private val channel = MutableSharedFlow<JoinState>()
    /**
     * Starts as not joined, so joinedState always holds a value. Re-setting an equal value does
     * not notify collectors.
     */
    private val stateFlow = MutableStateFlow<JoinState>(JoinState.JoinStateJoined(false))

    override fun observe(): Flow<JoinState> = channel.asSharedFlow()

    override fun joinedState(): StateFlow<JoinState> = stateFlow

    override suspend fun emit(value: JoinState) {
        if (value is JoinState.JoinStateJoined) {
            stateFlow.value = value
        } else channel.emit(value)
    }

}
