package app.service.state

import app.rewardedvideo.InterstitialConfigJson

interface ServiceEventListener {

    /**
     * The interstitial config from remote config; empty when it cannot be parsed.
     */
    suspend fun onEvent(): List<InterstitialConfigJson>

}
