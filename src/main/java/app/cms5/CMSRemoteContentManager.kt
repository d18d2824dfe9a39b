/*
 * Declares the remote CMS content API: a `meta` state flow carrying the current `ContentConfig`,
 * plus suspend actions that each fetch one kind of content. The kinds include languages,
 * localization, keywords, highlights, fonts, keyboards, previews, themes, icon packs, stories and
 * icon covers. Each action returns a Kotlin `Result`, so callers check for success or failure
 * instead of relying on a typed response alone.
 */
package app.cms5

import app.cms2.CmsContentCategory
import app.cms2.CmsContentCategoryItem
import app.cms3.CMSKeywordInfo
import app.cms4.CMSLocalizationContentWithLanguageResponse
import app.content.config.ContentConfig
import app.keyboard2.CMSKeyboardFullContentResponse
import app.keyboard2.CMSRaldeVanResponse
import app.remote.cms.CMSIconCoverResponse
import cmsthemecontent.CMSThemeContentResponse
import kotlinx.coroutines.flow.StateFlow

interface CMSRemoteContentManager {
    /*
     * States
     */

    val meta: StateFlow<ContentConfig>

    /*
     * Actions
     */
    suspend fun getAvailableContentLanguages(): Result<List<String>>

    /**
     * Takes a language string, such as one returned by `getAvailableContentLanguages`, and returns
     * that language's localization content.
     */
    suspend fun getLocalizationContentByLanguage(language: String): Result<CMSLocalizationContentWithLanguageResponse>

    suspend fun getKeywords(): Result<List<CmsContentCategory>>

    suspend fun getKeywordsInfo(name: String): Result<CMSKeywordInfo>

    /** The highlight covers' categories (structure/Highlights.json). */
    suspend fun getHighlights(): Result<List<CmsContentCategory>>

    /**
     * The map's key type is nullable, so callers must expect a group of items filed under a null
     * key.
     */
    suspend fun getFonts(): Result<Map<String?, List<CmsContentCategoryItem>>>

    suspend fun getAvailableKeyboards(): Result<List<CmsContentCategory>>

    /**
     * Both a name and an id are needed to pick one keyboard's full content.
     */
    suspend fun getKeyboard(name: String, id: String): Result<CMSKeyboardFullContentResponse>

    suspend fun getKeyboardPreviews(): Result<List<CMSRaldeVanResponse>>

    suspend fun getRaldeVan(name: String): Result<CMSThemeContentResponse>

    suspend fun getIconPacksCategories(): Result<List<CmsContentCategory>>

    /** The story effects' categories (structure/Stories.json). */
    suspend fun getStories(): Result<List<CmsContentCategory>>

    suspend fun getIconsCoverData(name: String): Result<CMSIconCoverResponse>
}
