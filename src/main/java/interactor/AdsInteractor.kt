package interactor

import ads.events.AdErrorType
import ads.events.AdPlacementEvent
import kotlinx.coroutines.flow.Flow

/** The ads as the main screen uses them: rewarded errors, placements, readiness. */
interface AdsInteractor {
    fun rewardedAdErrorEventFlow(): Flow<AdErrorType>

    fun handleEvent(event: AdPlacementEvent)

    fun isReady(): Boolean
}
