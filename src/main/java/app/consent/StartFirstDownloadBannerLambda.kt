/*
 * Picks at most one first banner to fetch during splash. Onboarding takes priority over the second
 * offer, and if neither is wanted the result is BannerType.Empty. Downloads run inside withContext
 * using the context from moduleProvider.getThemeRepository(). Every path ends with one completion
 * log that reports the chosen type.
 */
package app.consent

import app.model.ContentSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun startFirstDownloadBanner(viewModel: SplashViewModel): BannerType {
    with(viewModel) {
        Timber.d("[Splash] Start downloading onboarding or secondoffer banners")
        return when {
            shouldDownloadOnboarding() -> {
                // Only a WEB source from localizationRepository.save() triggers an onboarding
                // download. Any other source yields an Onboarding banner built with an empty
                // argument, with no download.
                val bannerType: BannerType = when (localizationRepository.save()) {
                    ContentSource.WEB -> withContext(moduleProvider.getThemeRepository()) {
                        downloadOnboardingBanner()
                    }

                    else -> BannerType.Onboarding("")
                }
                Timber.d("[Splash] The onboarding banner was downloaded. $bannerType")
                bannerType
            }

            shouldDownloadSecondOffer() -> {
                val bannerType: BannerType =
                    withContext(moduleProvider.getThemeRepository()) {
                        downloadSecondOfferBanner()
                    }
                Timber.d("[Splash] The secondoffer banner was downloaded. $bannerType")
                bannerType
            }

            else -> BannerType.Empty
        }.also {
            Timber.d("[Splash] Finish downloading onboarding or secondoffer banners (bannerType=$it)")
        }
    }
}
