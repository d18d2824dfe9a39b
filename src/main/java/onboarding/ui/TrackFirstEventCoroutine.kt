/*
 * Tracks SubscriptionScreenFirstEvent only while the stored flag is unset, then sets the flag so
 * that later calls skip it.
 */
package onboarding.ui

import app.analytics.events6.SubscriptionScreenFirstEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel

suspend fun OnboardingViewModel.trackFirstEventAfterSubscriptionScreen() {
    if (!appPreferenceStorage.isSetFirstEventAfterSubscriptionTrackedSync()) {
        analyticInteractor.track(SubscriptionScreenFirstEvent())
        // The flag is set after tracking, so a throw from track leaves it unset and a later call
        // tries again.
        appPreferenceStorage.setFirstEventAfterSubscriptionTrackedSync()
    }
}
