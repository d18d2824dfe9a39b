/*
 * Loads the stored "secondoffer" entry, starts its download, and returns the entry mapped to a
 * BannerType, or an empty SecondOffer banner when no entry exists.
 */
package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import mapper.toBannerType

class DownloadSecondOfferBanner(
    private val viewModel: SplashViewModel
) {

    suspend fun run() = viewModel.bannerStore.run {
        val bannerName = "secondoffer"
        return@run loadGarmeLix(bannerName)
            ?.let { bannerEntity ->
                val bannerType = bannerEntity.toBannerType()
                // The download result is discarded, so the mapped banner is returned even when the
                // download fails.
                downloadBanner(bannerEntity.url, bannerEntity.baseUrl)
                bannerType
            } ?: BannerType.SecondOffer("")
    }
}
