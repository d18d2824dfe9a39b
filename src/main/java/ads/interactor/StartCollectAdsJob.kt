/*
 * Sets up the interstitial and rewarded ad units and the coroutines that watch them. Each unit is
 * fetched from adSdk once and reused, and its collector is relaunched only when needed. The
 * rewarded collector turns SDK states into AdEvent values and drives reloads, retries and the
 * watch timer.
 */
package ads.interactor

import ads.events.AdEvent
import ads.events.AdInteractionState
import ads.events.AdSdkUnit
import analytics3.WatchedRewardCountProperty
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Runs while an ad is not ready or its collector is not running, so a ready ad keeps its running collectors.
 */
internal suspend fun AdsInteractorImpl.startCollectAds() {
    if (firstInterstitialAd?.isReady() != true || collectJob?.isActive != true) {
        // Cancelling first keeps a single interstitial collector referenced by collectJob.
        collectJob?.cancel()

        // The SDK object is fetched only while firstInterstitialAd is still null.
        firstInterstitialAd = firstInterstitialAd ?: adSdk.settings
        firstInterstitialAd?.apply {
            collectJob = scopesProvider.getConfig().launch { collectInterstitialAdUnitEvents(this@apply, this@startCollectAds) }
            // The pending refresh runs after the collector job is created and only once, since the
            // flag is then cleared.
            if (pendingFirstInterstitial) {
                refreshFirstInterstitialAd()
                pendingFirstInterstitial = false
            }
        }

        firstInterstitialAd?.setListener { info -> val ad = firstInterstitialAd; val revenue = (info as AdSdkUnit).revenue
            // Only the first callback seen while the ad is ready is tracked; the flag set below
            // blocks later ones.
            if (ad?.isReady() == true && !adsPreferencesRepository.interstitialAdShownFirstTime) {
                AppLogger.d("onShowAdRevenuePaid: $ad")
                scopesProvider.getConfig().launch { trackFirstInterstitialEvent(revenue) }
                // The flag is set at once, before the launched tracking coroutine runs.
                adsPreferencesRepository.interstitialAdShownFirstTime = true
            }
        }
    }

    // The rewarded unit follows the same reuse and relaunch rule, using rewardedJob.
    if (rewardedAd?.isReady() != true || rewardedJob?.isActive != true) {
        rewardedJob?.cancel()
        rewardedAd = rewardedAd ?: adSdk.state
        rewardedAd?.apply {
            rewardedJob = scopesProvider.getConfig().launch {
                adStateFlow.collect { collector ->
                    AppLogger.d("[AdsFlow] rewarded(${this@apply.hashCode()}) event=$collector")
                    when(collector) {
                        is AdInteractionState.Loaded -> {
                            rewardedAdUnitStates.value = AdEvent.Loaded
                            retryBackoff = 0.0
                        }
                        is AdInteractionState.LoadFailed -> {
                            // Launching keeps this collector from waiting on the retry call.
                            scopesProvider.getConfig().launch {
                                rewardedLoadRetry(this@startCollectAds, this@apply)
                            }
                            rewardedAdUnitStates.emit(AdEvent.Failed(collector.exceptionType))
                        }
                        AdInteractionState.Clicked -> rewardedAdUnitStates.value = AdEvent.Clicked
                        is AdInteractionState.DisplayFailed -> {
                            // A failed display reloads the unit before reporting the failure.
                            this@apply.load()
                            rewardedAdUnitStates.emit(AdEvent.Failed(collector.exceptionType))
                        }
                        AdInteractionState.UserRewarded -> {
                            rewardedAdUnitStates.value = AdEvent.UserRewarded
                            // A reward stops the running cooldown timer, counts the watch and
                            // sends the new total as a user property.
                            showJob?.cancel()
                            adsPreferencesRepository.incrementWatchedRewardedCount()
                            analytic.setUserProperty(WatchedRewardCountProperty(adsPreferencesRepository.count().toString()))
                        }
                        AdInteractionState.Displayed -> {
                            rewardedAdUnitStates.value = AdEvent.Displayed
                            // Each display restarts the two-minute cooldown, replacing any timer
                            // still held in showJob.
                            showJob?.cancel()
                            showJob = scopesProvider.getConfig().launch { startNextAdWatchTimer() }
                        }
                        AdInteractionState.Hidden -> {
                            this@apply.load()
                            rewardedAdUnitStates.value = AdEvent.Initial
                        }
                    }
                }
            }
        }

        // Rewarded revenue is only logged as an analytics event, without first-impression
        // tracking.
        rewardedAd?.setListener { revenue ->
            analytic.logAdEvent((revenue as AdSdkUnit).toAnalyticsEvent())
        }
    }
}
