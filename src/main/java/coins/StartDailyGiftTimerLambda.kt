/*
 * Suspends until the interval after initialTimerStamp has passed, then asks the interactor to
 * reschedule the daily gift.
 */
package coins

import kotlinx.coroutines.delay

class StartDailyGiftTimerLambda(val coinsInteractorImpl: CoinsInteractorImpl, val initialTimerStamp: Long) {

    suspend operator fun invoke() {
        val interval = 86_400_000L
        // Example: 1,000 ms elapsed since the stamp gives 86,399,000 remaining; a negative result
        // makes delay return at once.
        val remainingTime = interval - (coinsInteractorImpl.currentTimeProvider() - initialTimerStamp)

        delay(remainingTime + 1)
        coinsInteractorImpl.rescheduleDailyGift()
    }
}
