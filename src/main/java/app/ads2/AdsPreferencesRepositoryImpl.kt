package app.ads2

import app.dao.ContentDao
import app.keywords.api.KeywordPreferences
import app.store.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

internal class AdsPreferencesRepositoryImpl constructor(
    private val appPreferenceStorage: ContentDao,
    private val advDataSource: KeywordPreferences,
) : SessionStore {

    private val watchedRewardedCount = AtomicInteger()
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )
    // The load of the stored count (init below); the writes wait for it
    private val load: Job

    override fun setToken(value: String) {
        advDataSource.setSelectedLanguage(value)
    }

    override fun getToken(): String? {
        return advDataSource.getSelectedLanguage()
    }

    override fun incrementWatchedRewardedCount() {
        // Counts at once; the write persists the count once the stored count has loaded
        watchedRewardedCount.incrementAndGet()
        // The write runs on the IO dispatcher, off the caller's thread. SupervisorJob keeps a
        // failed write from cancelling later writes in this scope.
        scope.launch {
            load.join()
            appPreferenceStorage.updateWatchedRewardedInterstitialCount(watchedRewardedCount.get())
        }
    }

    override fun count(): Int {
        return watchedRewardedCount.get()
    }

    @Volatile
    private var firstInterstitialShown = false

    override var interstitialAdShownFirstTime: Boolean
        get() = firstInterstitialShown || getToken() != null
        set(value) { firstInterstitialShown = value }

    init {
        load = scope.launch {
            // The stored count loads in the background and adds to the increments made meanwhile, so
            // count() can still leave it out just after construction.
            watchedRewardedCount.addAndGet(appPreferenceStorage.getWatchedRewardedInterstitialCount())
        }
    }
}
