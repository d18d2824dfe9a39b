/*
 * Runs the cooldown after a rewarded ad is displayed: next-ad watching stays disabled, showing the
 * seconds left, and is then enabled.
 */
package ads.interactor

import ads.events.ToggleState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach

internal suspend fun AdsInteractorImpl.startNextAdWatchTimer() {
    // counts down from 120 to 0, waiting one second before each value
    val nextAdWatchTimer = (120 downTo 0).asFlow().onEach { delay(1_000) }
    nextAdWatchTimer.collect { secondsLeft ->
        if (secondsLeft > 0) {
            nextAdWatchState.emit(ToggleState.Disabled(secondsLeft))
        } else {
            nextAdWatchState.value = ToggleState.Enabled
            showJob?.cancel()
        }
    }
}
