package app.component

import app.dao.ContentDao
import app.rewardedvideo.RemoteConfigDataSource
import app.wallpaper.WallpaperSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

class RatingComponent(
    private val appPreferenceStorage: ContentDao,
    private val remoteConfigDataSource: RemoteConfigDataSource,
) : WallpaperSession {

    /**
     * Starts hidden until the stored flag arrives; read from the flow filter on other threads.
     */
    @Volatile
    private var rateHidden: Boolean
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        rateHidden = true
        scope.launch {
            appPreferenceStorage.settingsData.collect {
                this@RatingComponent.rateHidden = it
            }
        }
    }

    /**
     * Hides the prompt at once, then persists the hidden state in the background.
     */
    override fun start() {
        rateHidden = true
        scope.launch {
            appPreferenceStorage.insertLayout()
            appPreferenceStorage.setFlag(true)
        }
    }

    override fun isActive(): Boolean {
        return !rateHidden
    }

    override suspend fun handleRequest() = remoteConfigDataSource.getRatingDialogVariant()

    // Emits only for positive counts that are a multiple of the configured trigger count
    override fun getScope(): Flow<Boolean> =
        appPreferenceStorage.remoteConfigData.mapNotNull {
            if (it <= 0 || 0 != it % remoteConfigDataSource.getRatingTriggerCount()) {
                null
            } else {
                true
            }
        }.filter { rateHidden }


    override fun stop() {
        rateHidden = false
        scope.launch {
            appPreferenceStorage.setFlag(false)
        }
    }
}
