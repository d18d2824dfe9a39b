/*
 * Tracks how many rewarded videos remain before content unlocks. Each remainder is held in a
 * MutableStateFlow that is filled from the repositories on first read. Getters fill a -1 counter,
 * watch callbacks decrement it, and reset calls reload the required amount. The unicode-fonts path
 * also reads and updates counts in ContentSource2.
 */
package app.rewardedvideo2

import app.loader.ContentSource2
import app.loader.UserDataRepository
import app.state.Storage
import billing2.PremiumProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

internal class RewardedVideoInteractorImpl(
    private val unlockContentParamsRepository: UserDataRepository,
    private val watchRewardedCounterRepository: ContentSource2,
) : Storage {

    // -1 means the counter has not been loaded yet
    private val unlockContentCounter = MutableStateFlow(-1)
    /**
     * Uses the same -1 sentinel. Once loaded, it holds the required amount minus the unicode-font
     * videos already watched.
     */
    private val unicodeFontsCounter = MutableStateFlow(-1)

    override suspend fun syncUserData(): Int {
        // The widget unlock amount, the repository's third required amount.
        return unlockContentParamsRepository.clearUserData()
    }

    override suspend fun getLeftUnlockContentUnitRewardedVideoCount(): Int {
        // Fills the counter from saveUserData only while it is -1. updateAndGet may rerun this
        // lambda if another update races it, so the repository call can repeat.
        return unlockContentCounter.updateAndGet { current ->
            current.takeIf { it != -1 }
                ?: unlockContentParamsRepository.saveUserData()
        }
    }

    override suspend fun resetUnlockContentRewardedVideoCount() {
        unlockContentCounter.value = unlockContentParamsRepository.saveUserData()
    }

    override fun clear() {
        // Leaves the -1 not-loaded sentinel as is; otherwise 0 becomes -1, and the next read then
        // reloads from the repository.
        unlockContentCounter.update { if (it == -1) it else it - 1 }
    }

    override suspend fun getLeftUnlockUnicodeFontsRewardedVideoCount(): Int {
        // Example: loadUserData returns 5 and loadFromNetwork returns 2, so 3 is stored and
        // returned. Later calls return 3 without touching either repository until the value drops
        // back to -1.
        return unicodeFontsCounter.updateAndGet { current ->
            current.takeIf { it != -1 } ?: run {
                val rewarded = unlockContentParamsRepository.loadUserData()
                val purchased = watchRewardedCounterRepository.loadFromNetwork(
                    contentName = UNICODE_FONTS,
                    contentType = PremiumProduct.Font
                )
                rewarded - purchased
            }
        }
    }

    override suspend fun resetUnlockUnicodeFontsRewardedVideoCount() {
        // Refills with the full required amount, without subtracting watched videos, then calls
        // store for the font type.
        unicodeFontsCounter.value = unlockContentParamsRepository.loadUserData()
        watchRewardedCounterRepository.store(
            contentType = PremiumProduct.Font
        )
    }

    override suspend fun unlockUnicodeFontsRewardedVideoWatched() {
        // Decrements like clear(), leaving -1 untouched, before passing the watch to loadFromCache
        // under the same name and type.
        unicodeFontsCounter.update { if (it == -1) it else it - 1 }
        watchRewardedCounterRepository.loadFromCache(
            contentName = UNICODE_FONTS,
            contentType = PremiumProduct.Font
        )
    }

    override suspend fun getUnlockUnicodeFontsRewardedVideoCount(): Int {
        return unlockContentParamsRepository.loadUserData()
    }

    override suspend fun getUnlockContentRewardedVideoCount(): Int {
        return unlockContentParamsRepository.saveUserData()
    }

    override suspend fun clearUserData() {
        unlockContentParamsRepository.clearUserData()
    }

    override fun getKey(): String {
        return "UNLOCK_BY_REWARDED_VIDEO_${System.currentTimeMillis()}"
    }

    companion object {
        private const val UNICODE_FONTS = "unicode_fonts"
    }
}
