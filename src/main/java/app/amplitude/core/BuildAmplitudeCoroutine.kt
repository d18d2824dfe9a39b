/*
 * Creates the finalized config from the script provider, then restores saved state and builds the
 * state holder from it. It applies that state to amplitude only after the holder exists, and
 * returns true.
 */
package app.amplitude.core

private suspend fun buildAmplitudeCoroutine(owner: Amplitude, amplitude: Amplitude): Boolean {
    val finalizedConfig = owner.configuration.scriptProvider.create(amplitude)
    owner.finalizedConfig = finalizedConfig

    val restoredState = owner.restoreState()
    owner.stateHolder = owner.configuration.stateProvider.create(restoredState)

    amplitude.applyState(restoredState)

    return true
}
