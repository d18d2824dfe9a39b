package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds a view model's screen state: the current value and the flow of values; [update] applies a
 * reducer to the current state.
 */
class StateHolder<S>(initialState: S) {
    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<S> = mutableState.asStateFlow()

    val viewState: StateFlow<S>
        get() = state

    val value: S
        get() = mutableState.value

    val currentState: S
        get() = mutableState.value

    fun state(): StateFlow<S> = state

    fun observe(): StateFlow<S> = state

    /** Replaces the state with reducer(current state); the scope is the caller's, kept for its calls. */
    @Suppress("UNUSED_PARAMETER")
    fun update(scope: CoroutineScope, reducer: (S) -> S) {
        mutableState.update(reducer)
    }

    fun update(reducer: (S) -> S) {
        mutableState.update(reducer)
    }
}
