/*
 * Allows an interstitial only after the remote throttling interval has passed since the last
 * allowed one. The remote value is read in seconds and converted to milliseconds. It is then
 * compared with LastShownTime, which is overwritten on each allowed call.
 */
package app.ads.interstitial

import app.keywords.api.KeywordsService
import logging.AppLogger
import java.util.concurrent.TimeUnit

class ThrottlingTimeAdsUseCase(
    private val adsRemoteConfigDataSource: KeywordsService,
    private val lastTimeShowAdUseCase: LastShownTime,
) {
    suspend fun isAllowed(currentTimeMillis: Long?): Boolean {
        val currentTime = currentTimeMillis ?: System.currentTimeMillis()
        // The remote result is cast to Long and read as seconds; 30 becomes 30000 ms.
        val throttlingTime = TimeUnit.MILLISECONDS.convert((adsRemoteConfigDataSource.syncKeywords() as Long).toLong(), TimeUnit.SECONDS)
        AppLogger.log("[AdsFlow] throttlingTime = $throttlingTime ms")
        val lastShownTime = lastTimeShowAdUseCase.lastShownTime
        val need = lastShownTime + throttlingTime - currentTime
        AppLogger.log("[AdsFlow] lastTime + throttlingTime - currentTime = $need (allow=${need <= 0})")
        // A stored 0 counts as no earlier show, so that call always passes.
        return if (lastShownTime == 0L) {
            lastTimeShowAdUseCase.lastShownTime = currentTime
            true
        } else if (need < 0) {
            lastTimeShowAdUseCase.lastShownTime = currentTime
            true
        } else {
            false
        }
    }
}
