/*
 * Starts or stops ad collection from the subscription status. NOT_PREMIUM launches the collectors,
 * PREMIUM and FAKE_PREMIUM cancel both collector jobs, and UNDEFINED changes nothing.
 */
package ads.interactor

import billing2.PremiumStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger

internal suspend fun AdsInteractorImpl.startCollectPremiumState() {
    billingInteractor.getSubscriptionState().collectLatest { status ->
        when (status) {
            PremiumStatus.NOT_PREMIUM -> {
                AppLogger.d("[AdsFlow] startCollectAds")
                // The separate scope keeps collection alive when collectLatest cancels this block
                // for the next status.
                scopesProvider.getConfig().launch { startCollectAds() }
            }
            PremiumStatus.UNDEFINED -> {}
            PremiumStatus.PREMIUM,
            PremiumStatus.FAKE_PREMIUM -> {
                AppLogger.d("[AdsFlow] stopCollectAds")
                collectJob?.cancel()
                rewardedJob?.cancel()
            }
        }
    }
}
