package app.loader

import app.content2.ContentLanguage
import app.content2.ContentLocalization

/**
 * Localized content from the CMS: languages on offer, the content of one, and saving it.
 */
interface SubscriptionRepository {

    suspend fun fetchLocalizationContentByLanguage(language: String): Result<ContentLocalization>

    suspend fun fetchAvailableContentLanguages(): Result<List<ContentLanguage>>

    suspend fun sendRequest(plugin: ContentLocalization)
}
