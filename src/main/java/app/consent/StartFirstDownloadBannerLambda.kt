package app.consent

import app.model.ContentSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import kotlinx.coroutines.withContext
import r70.a_2

/**
 * Onboarding wins over the second offer, and BannerType.Empty comes back when neither is due.
 */
internal suspend fun startFirstDownloadBanner(viewModel: SplashViewModel): BannerType {
    with(viewModel) {
        a_2.a.a("[Splash] Start downloading onboarding or secondoffer banners")
        return when {
            shouldDownloadOnboarding() -> {
                // Only a WEB source is downloaded. Any other source gives an onboarding banner
                // built from an empty string, with no network work.
                val bannerType: BannerType = when (localizationRepository.save()) {
                    // Downloads run on the getThemeRepository dispatcher, not the caller's
                    // context.
                    ContentSource.WEB -> withContext(moduleProvider.getThemeRepository()) {
                        downloadOnboardingBanner()
                    }

                    else -> BannerType.Onboarding("")
                }
                a_2.a.a("[Splash] The onboarding banner was downloaded. $bannerType")
                bannerType
            }

            shouldDownloadSecondOffer() -> {
                val bannerType: BannerType =
                    withContext(moduleProvider.getThemeRepository()) {
                        downloadSecondOfferBanner()
                    }
                a_2.a.a("[Splash] The secondoffer banner was downloaded. $bannerType")
                bannerType
            }

            else -> BannerType.Empty
        }.also {
            a_2.a.a("[Splash] Finish downloading onboarding or secondoffer banners (bannerType=$it)")
        }
    }
}
