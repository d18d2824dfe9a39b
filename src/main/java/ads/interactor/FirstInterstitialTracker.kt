/*
 * Stores the given value as text in a user segment, a user property and the ad preferences token.
 */
package ads.interactor

import analytics3.FirstInterstitialValueProperty
import app.analytics6.FirstInterstitialValueEvent

internal suspend fun AdsInteractorImpl.trackFirstInterstitialEvent(eventValue: Double) {
    val value = eventValue.toString()
    analytic.setUserSegment(FirstInterstitialValueEvent(value))
    analytic.setUserProperty(FirstInterstitialValueProperty(value))
    adsPreferencesRepository.setToken(value)
}
