/*
 * Maps CMS localization responses into domain models and stores translations locally. Remote
 * failures are passed on unchanged. Successful responses become a ContentLocalization or a list of
 * ContentLanguage. sendRequest turns a ContentLocalization into entities for the items saver.
 */
package app.localization3

import app.content2.ContentLanguage
import app.content2.ContentLocalization
import app.content3.CmsRemoteDataSource
import app.data.repository.ItemsSaver
import app.loader.SubscriptionRepository
import app.localization2.LocalizedNameEntity

internal class LocalizationRepositoryImpl(
    private val remoteDataSource: CmsRemoteDataSource,
    private val localSource: ItemsSaver
) : SubscriptionRepository {

    override suspend fun fetchLocalizationContentByLanguage(language: String): Result<ContentLocalization> =
        remoteDataSource.fetchLocalizationContentByLanguage(language)
            .fold(
                onSuccess = { response ->
                    ContentLocalization(
                        language = response.language,
                        content = response.contentLocalization.mapTo(ArrayList()) {
                            // Each key/value pair becomes one Translation, in the order of the
                            // response.
                            ContentLocalization.Translation(it.key, it.value)
                        }
                    ).let { Result.success(it) }
                },
                onFailure = { Result.failure(it) }
            )

    override suspend fun fetchAvailableContentLanguages(): Result<List<ContentLanguage>> =
        remoteDataSource.fetchAvailableContentLanguages().fold({
            Result.success(it.map { it2 ->
                ContentLanguage(it2)
            })
        }, {
            Result.failure(it)
        })


    override suspend fun sendRequest(
        plugin: ContentLocalization,
    ) = localSource.saveItems(plugin.content.mapTo(ArrayList()) {
        // Every entity is tagged with the parent's language, so two translations for "de" give two
        // entities, both marked "de".
        LocalizedNameEntity(it.id, plugin.language, it.translate)
    })

}
