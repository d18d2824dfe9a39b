package app.ads2

import app.dao.ContentDao
import app.keywords.api.KeywordPreferences
import app.store.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class AdsPreferencesRepositoryImpl constructor(
    private val appPreferenceStorage: ContentDao,
    private val advDataSource: KeywordPreferences,
) : SessionStore {

    @Volatile
    private var watchedRewardedCount: Int = 0
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    override fun setToken(value: String) {
        advDataSource.setSelectedLanguage(value)
    }

    override fun getToken(): String? {
        return advDataSource.getSelectedLanguage()
    }

    override fun incrementWatchedRewardedCount() {
        // Persist the value as it was right after this increment
        val count = ++watchedRewardedCount
        // The write runs on the IO dispatcher, off the caller's thread. SupervisorJob keeps a
        // failed write from cancelling later writes in this scope.
        scope.launch {
            appPreferenceStorage.updateWatchedRewardedInterstitialCount(count)
        }
    }

    override fun count(): Int {
        return watchedRewardedCount
    }

    @Volatile
    private var firstInterstitialShown = false

    override var interstitialAdShownFirstTime: Boolean
        get() = firstInterstitialShown || getToken() != null
        set(value) { firstInterstitialShown = value }

    init {
        scope.launch {
            // The stored count loads in the background, so count() can still return the initial 0
            // just after construction.
            watchedRewardedCount = appPreferenceStorage.getWatchedRewardedInterstitialCount()
        }
    }
}
