/*
 * Listens to the service's demo mode and recomputes whether the hint should show for each value.
 * collectLatest cancels a check that is still running when a newer mode arrives.
 */
package app.keyboard.text

import app.keyboard.presentation.DemoMode
import billing2.PremiumProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Refreshes the hint state whenever the demo mode changes.
 */
class FontStateCollector(private val inputManager: TextInputManagerImpl) {
    class FontAvailabilityChecker(private val inputManager: TextInputManagerImpl) {
        suspend fun check(demoMode: DemoMode) {
            val hasHint = if (demoMode.isDemo) true else {
                // With no selected font, refreshHintState(false) runs, which means no hint, and
                // check returns early.
                val font = inputManager.currentFontInfo?.font ?: return inputManager.refreshHintState(false)
                font.unlockType == UnlockType.FREE || inputManager.requestSource.value.isUnlocked(
                    font.name,
                    PremiumProduct.Font
                )
            }
            // The hint shows only for a locked font, for example a premium font that is not
            // unlocked while demo mode is off.
            inputManager.refreshHintState(!hasHint)
        }
    }

    suspend fun CoroutineScope.run(): Nothing {
        inputManager.service.demoMode.collectLatest { demoMode ->
            FontAvailabilityChecker(inputManager).check(demoMode)
        }
        error("SharedFlow never completes, this call should never return.")
    }
}
