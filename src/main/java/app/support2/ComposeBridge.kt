/*
 * Renders scaffold with a remembered ContentState provided as the pinner local. It copies the
 * ambient pinner into the state without snapshot observation, re-pins if pins are held, and
 * registers StateFunction mode 0, whose FlagSetter marks the state disposed.
 */
package app.support2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.renderers.ComposableContent
import pinning.PinningLocals
import runtime.Effects
import runtime.LocalProvider
import snapshot.StateSnapshot

object ComposeBridge {
    @JvmStatic
    @Composable
    fun render(
        content: Any?,
        id: Int,
        parentState: PinnedItems,
        scaffold: ComposableContent,
    ) {
        val state = remember(content, parentState) { ContentState(content, parentState) }
        state.index = id

        val containerState = state.containerState
        val pinnerLocal = PinningLocals.LocalPinner
        val pinner = pinnerLocal.current

        // The state is updated without being observed by the current snapshot.
        val snapshot = StateSnapshot.currentSnapshot()
        val readObserver = snapshot?.readObserver()
        val previous = StateSnapshot.enterNonObservable(snapshot)

        try {
            // This is an identity check, so only a different pinner instance causes the write and
            // the re-pin.
            if (pinner !== containerState.value) {
                containerState.value = pinner

                // With zero pins there is no handle to move, and a null pinner leaves the handle
                // null.
                if (state.pinCount > 0) {
                    state.pinnedHandle?.release()
                    state.pinnedHandle = pinner?.pin()
                }
            }
        } finally {
            // This runs even if pinning throws.
            StateSnapshot.exitNonObservable(
                snapshot,
                previous,
                readObserver,
            )
        }

        Effects.disposableEffect(state, remember(state) { StateFunction(state, 0) })
        LocalProvider.provide(pinnerLocal.provides(state), scaffold)
    }
}
