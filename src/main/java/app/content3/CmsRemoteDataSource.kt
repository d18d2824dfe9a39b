/*
 * Declares the suspend fetches that callers use to load CMS content. The list calls take no
 * arguments, while the single-item calls are keyed by theme, keyboard or language strings.
 */
package app.content3

import app.fonts2.TrueTypeFontContent
import app.cms4.CMSLocalizationContentWithLanguageResponse
import app.keyboard2.CMSKeyboardFullContentResponse
import app.keyboard2.CMSRaldeVanResponse
import app.keyword.KeywordContent
import app.iconmodel.IconCover
import app.iconmodel.ObleNexCategory
import themes.ThemeCategory
import themes.ThemeInfo

/**
 * The content from the CMS, each answer a Result, so network and parse failures come back as
 * values (RemoteContentRepository).
 */
interface CmsRemoteDataSource {
    suspend fun fetchLocalizationContentByLanguage(language: String): Result<CMSLocalizationContentWithLanguageResponse>
    suspend fun fetchAvailableContentLanguages(): Result<List<String>>
    /**
     * Covers are requested per theme id, while the icon pack categories below need no id.
     */
    suspend fun fetchIconPackCovers(themeId: String): Result<List<IconCover>>
    suspend fun fetchKeywords(): Result<List<KeywordContent>>
    suspend fun fetchKeyboardPreviews(): Result<List<CMSRaldeVanResponse>>
    /**
     * Takes both a theme id and a keyboard id, and returns one full keyboard response, unlike the
     * preview list above.
     */
    suspend fun fetchKeyboard(themeId: String, keyboardId: String) : Result<CMSKeyboardFullContentResponse>
    suspend fun fetchThemeCategories(): Result<List<ThemeCategory>>
    suspend fun fetchTheme(themeId: String): Result<ThemeInfo>
    suspend fun fetchIconsPacksCategories(): Result<List<ObleNexCategory>>
    suspend fun fetchFonts(): Result<List<TrueTypeFontContent>>
}
