/*
 * Picks the onboarding banner for the splash flow. It loads the stored "onboarding" entry from the
 * view model's banner store and downloads its content only when the entry is not yet marked as
 * downloaded. It then maps the entry to a BannerType. A missing entry or a failed download returns
 * an empty Onboarding banner instead.
 */
package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import logging.AppLogger
import mapper.toBannerType

class DownloadOnboardingBanner(
    private val viewModel: SplashViewModel
) {

    suspend fun run(): BannerType {
        val bannerStore = viewModel.bannerStore
        val garmeLix = bannerStore.loadGarmeLix("onboarding")
        AppLogger.info("[Splash] Got html banner $garmeLix")
        return garmeLix
            ?.let { bannerEntity ->
                if (bannerEntity.isDownloaded) {
                    // Entries that are already downloaded skip the network call and are mapped
                    // straight away.
                    bannerEntity.toBannerType()
                } else {
                    val bannerUrl = bannerEntity.url
                    val result = bannerStore.downloadBanner(bannerUrl, bannerEntity.baseUrl)
                    // A failed download falls back to an empty onboarding banner
                    if (result.isFailure) {
                        BannerType.Onboarding("")
                    } else {
                        bannerEntity.toBannerType()
                    }
                }
            } ?: BannerType.Onboarding("")
    }
}
