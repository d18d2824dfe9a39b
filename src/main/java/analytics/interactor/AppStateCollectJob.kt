/*
 * Watches the app state flow and, each time the app goes to the background, measures the cache
 * directory and records its size in megabytes as a user property. collectLatest cancels an
 * unfinished measurement when a newer state arrives, and every other state is ignored.
 */
package analytics.interactor

import analytics3.CacheAmountProperty
import app.service.state.ServiceLifecycle.AppState
import kotlinx.coroutines.flow.collectLatest
import ui.focus.directorySize

class AppStateCollectJob(private val interactor: AnalyticInteractorImpl) {

    suspend operator fun invoke() {
        interactor.appStateRepository.stateFlow.collectLatest { state ->
            when (state) {
                AppState.BACKGROUND -> {
                    val size = interactor.resourceProvider.getCacheDir().directorySize()
                    // size in bytes to megabytes
                    val mb = size * Byte.SIZE_BITS / Byte.SIZE_BITS / 1024L / 1024L
                    interactor.setUserProperty(CacheAmountProperty("$mb Mb"))
                }

                else -> Unit
            }
        }
    }
}
