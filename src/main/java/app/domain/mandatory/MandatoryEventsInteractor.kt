/*
 * Exposes onboarding state, coin-dialog dismissal and a stop for the tracking.
 */
package app.domain.mandatory

import kotlinx.coroutines.flow.StateFlow

interface MandatoryEventsInteractor {
    val state: StateFlow<MandatoryEventsState>

    fun dismissEarnedCoinsDialog()

    fun stop()
}
