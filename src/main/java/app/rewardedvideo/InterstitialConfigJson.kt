/*
 * Gson model for one interstitial rule; both fields are nullable when missing.
 */
package app.rewardedvideo

import com.google.gson.annotations.SerializedName as ConfigKey

data class InterstitialConfigJson(
    @ConfigKey("nameEvent") val nameEvent: String?,
    @ConfigKey("showEachTime") val showEachTime: Long?,
)
