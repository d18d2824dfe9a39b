package app.cms5

import app.cms2.CmsContentResponse
import app.cms3.CMSKeywordInfo
import app.keyboard2.CmsKeyboardResponse
import app.remote.cms.CMSIconCoverResponse
import app.fonts.util.h1_2

/**
 * Every action is a suspend function returning Result, so network and parse failures come back to
 * the caller as values instead of being thrown.
 */
interface CMSRemoteContentManager {
    /*
     * States
     */

    val meta: h1_2<CMSMeta?>

    /*
     * Actions
     */
    suspend fun getAvailableContentLanguages(): Result<List<String>>

    suspend fun getLocalizationContentByLanguage(languageCode: String): Result<Map<String, String>>

    suspend fun getKeywords(): Result<List<String>>

    suspend fun getKeywordsInfo(keyword: String): Result<CMSKeywordInfo>

    suspend fun getFonts(): Result<List<String>>

    suspend fun getAvailableKeyboards(): Result<List<CmsKeyboardResponse>>

    suspend fun getKeyboard(languageCode: String, keyboardName: String): Result<CmsKeyboardResponse>

    suspend fun getKeyboardPreviews(): Result<List<KeyboardPreview>>

    suspend fun getRaldeVan(languageCode: String): Result<CmsContentResponse>

    suspend fun getIconPacksCategories(): Result<List<CMSIconCoverCategory>>

    suspend fun getIconsCoverData(languageCode: String): Result<CMSIconCoverResponse>
}
