package app.actions

import kotlinx.coroutines.flow.StateFlow

/**
 * Read side for the latest JoinState.JoinStateJoined value, which JoinStateHolder keeps in its
 * state flow apart from the observed stream; DatabaseAction binds it to the JoinStateHolder single.
 */
internal interface JoinFlowSource {
    fun joinedState(): StateFlow<JoinState>
}
