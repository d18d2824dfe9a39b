/*
 * Asks the banner listener to show the onboarding banner unless the view model reports the
 * early-quit notification as already shown.
 */
package onboarding.ui

import banner2.BannerListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel

internal suspend fun OnboardingViewModel.sendNotificationEarlyExit(
    navigator: BannerListener
) {
    // A null result counts as not shown, so the banner is still requested.
    if (getIsEarlyQuitNotificationShown() != true) {
        val onboardingBanner = BannerType.Onboarding("")
        navigator.onBannerSelected(onboardingBanner)
    }
}
