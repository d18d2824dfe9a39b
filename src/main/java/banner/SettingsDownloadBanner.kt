/*
 * Builds the banner for the "settings" placement from the view model's repository, reading and
 * converting an already-downloaded banner directly. A missing banner or a failed write both give
 * an empty Settings banner.
 */
package banner

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsViewModel
import logging.AppLogger
import banner.type.toBannerType
import banner.type.toBannerTypeWithUrl
import model.GarmeLix

class SettingsDownloadBanner(
    private val viewModel: SettingsViewModel
) {
    suspend fun download(): BannerType {
        val placement = "settings"
        val banner: GarmeLix? = viewModel.garmeLixRepository.readString(placement)
        AppLogger.info("[Settings] get banner $banner")
        if (banner == null) {
            return BannerType.Settings("")
        }

        if (banner.isDownloaded) {
            return banner.toBannerType()
        } else {
            // For a banner not yet downloaded, writeString gets its url and base URL. On success,
            // the string stored under the base URL is read back, and null becomes empty text.
            val result = viewModel.garmeLixRepository.writeString(banner.url, banner.getBaseUrl())
            return if (result.isFailure) {
                BannerType.Settings("")
            } else {
                val text = viewModel.garmeLixRepository.getString(banner.getBaseUrl()).orEmpty()
                banner.toBannerTypeWithUrl(text)
            }
        }
    }
}
