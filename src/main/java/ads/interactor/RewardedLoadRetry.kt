/*
 * Waits, then reloads the ad. Each call raises the owner's shared counter, so the third call waits
 * 8 seconds and the sixth and later calls wait 64.
 */
package ads.interactor

import app.ads5.ShowableAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.delay

suspend fun rewardedLoadRetry(owner: AdsInteractorImpl, ad: ShowableAd) {
    owner.retryBackoff = (owner.retryBackoff + 1.0)
    val delaySeconds = 2.0.pow(min(6.0, owner.retryBackoff)).toLong()
    delay(TimeUnit.SECONDS.toMillis(delaySeconds))
    ad.load()
}
