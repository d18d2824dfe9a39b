/*
 * Resolves the coins-screen banner. It reads the stored "get_coins" record and returns it as is
 * once downloaded; otherwise it calls writeString with its url and base url, then builds the
 * banner from the string read back at that base url.
 */
package coins2

import banner.type.toBannerType
import banner.type.toBannerTypeWithUrl
import logging.AppLogger
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel

internal suspend fun downloadBanner(viewModel: CoinsViewModel): BannerType {
    val repository = viewModel.garmeLixRepository
    val banner = repository.readString("get_coins")
    AppLogger.log("[Coins] get banner $banner")
    if (banner == null) {
        return BannerType.GetCoins("")
    }
    if (banner.isDownloaded) {
        return banner.toBannerType()
    }
    val result = repository.writeString(banner.url, banner.getBaseUrl())
    // A missing record and a failed write both return an empty GetCoins banner.
    if (result.isFailure) {
        return BannerType.GetCoins("")
    }
    val baseUrl = banner.getBaseUrl()
    val string = repository.getString(baseUrl)
    val content = string ?: ""
    return banner.toBannerTypeWithUrl(content)
}
