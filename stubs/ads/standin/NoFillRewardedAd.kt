// Stand-in for AppLovin MAX's rewarded ad (com.applovin.mediation.ads.MaxRewardedAd): the SDK is served, but
// under Robolectric its load never answers, so a rewarded unlock would wait for ever. It holds no ad: each load
// answers "no fill" (MaxErrorCode.NO_FILL) to its listener, it is never ready, and so nothing is shown.
// Called members only (ads2/RewardedAd).
package ads.standin

import android.app.Activity
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxErrorCode
import com.applovin.mediation.MaxRewardedAdListener

class NoFillRewardedAd(val adUnitId: String) {
    private var listener: MaxRewardedAdListener? = null

    val isReady: Boolean get() = false

    fun setListener(listener: MaxRewardedAdListener) { this.listener = listener }

    fun setRevenueListener(listener: MaxAdRevenueListener) = Unit

    fun loadAd() { listener?.onAdLoadFailed(adUnitId, NoFill) }

    fun showAd(placement: String, activity: Activity) = Unit

    private object NoFill : MaxError {
        override fun getCode() = MaxErrorCode.NO_FILL
        override fun getMessage() = "No fill"
        override fun getMediatedNetworkErrorCode() = 0
        override fun getMediatedNetworkErrorMessage() = ""
        override fun getWaterfall(): MaxAdWaterfallInfo? = null
        override fun getRequestLatencyMillis() = 0L
        override fun getAdLoadFailureInfo() = ""
    }
}
