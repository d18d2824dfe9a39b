/*
 * Calls four repositories in order, but only when fetchAds returns false. It reports success or
 * the first thrown exception as a Result.
 */
package app.settings.usecase

import app.loader.FontBundleRepository
import app.loader.ProfileRepository
import app.loader.UnicodeFontRepository
import appinfo.repository.AppInfoRepository
import keyboardsettings.ResetKeyboardSettingsUseCase

/**
 * Resets user settings related to keyboard.
 */
class ResetKeyboardSettingsUseCaseImpl(
    private val sectionSettingRepository: ProfileRepository,
    private val unicodeFontRepository: UnicodeFontRepository,
    private val stickerFontsRepository: FontBundleRepository,
    private val appInfoRepository: AppInfoRepository
) : ResetKeyboardSettingsUseCase {
    override suspend operator fun invoke(): Result<Unit> {
        // runCatching turns any exception here into a failed Result, including one from fetchAds.
        // A cancellation exception is also caught rather than rethrown.
        return runCatching {
            if (!appInfoRepository.fetchAds()) {
                // If any step throws, the later steps are skipped and the earlier ones are not
                // undone.
                sectionSettingRepository.resetKeyboardSectionPropertiesSettings()
                unicodeFontRepository.loadUnicodeFonts()
                stickerFontsRepository.loadCatalog()
                appInfoRepository.getLocalAds()
            }
        }
    }
}
