package app.component

import app.dao.ContentDao
import app.rewardedvideo.RemoteConfigDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

class RatingComponent(
    private val appPreferenceStorage: ContentDao,
    private val remoteConfigDataSource: RemoteConfigDataSource,
) {

    /**
     * Whether the prompt may still show (the stored KEY_SHOULD_SHOW_RATE flag, true until the stored
     * value arrives); read from the flow filter on other threads.
     */
    @Volatile
    private var rateHidden: Boolean
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        rateHidden = true
        scope.launch {
            appPreferenceStorage.shouldShowRateFlow.collect {
                this@RatingComponent.rateHidden = it
            }
        }
    }

    /**
     * The user put the rating off: the prompt stays allowed and the restart count starts over.
     */
    fun cancel() {
        rateHidden = true
        scope.launch {
            appPreferenceStorage.resetRestartCount()
            appPreferenceStorage.setExtraMenuShownBefore(true)
        }
    }

    fun isActive(): Boolean {
        return !rateHidden
    }

    suspend fun handleRequest() = remoteConfigDataSource.getRatingDialogVariant()

    // Emits once per positive count that is a multiple of the configured trigger count (not again on other writes)
    fun getScope(): Flow<Boolean> =
        appPreferenceStorage.restartCountFlow.distinctUntilChanged().mapNotNull {
            if (it <= 0 || 0 != it % remoteConfigDataSource.getRatingTriggerCount()) {
                null
            } else {
                true
            }
        }.filter { rateHidden }


    fun dismiss() {
        rateHidden = false
        scope.launch {
            appPreferenceStorage.setExtraMenuShownBefore(false)
        }
    }
}
