/*
 * Serves keywords through the FontRepository contract, with a product store for local data and a
 * CMS source for remote data. Writes turn KeywordContent or Keyword objects into KeywordEntity
 * values before passing them to the store. Reads map entities back to Keyword objects. The remote
 * fetch runs on a dispatcher taken from the module provider.
 */
package app.keywords.impl

import app.content3.CmsRemoteDataSource
import app.keyword.KeywordContent
import app.loader.FontRepository
import app.locale.ModuleProvider
import app.mapper.toDomainModel
import app.store3.ProductStore
import keyword.Keyword
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import promo.keyword.KeywordEntity

class KeywordsRepositoryImpl(
    private val dispatcherProvider: ModuleProvider,
    private val remoteDataSource: CmsRemoteDataSource,
    private val keywordsDbDataSource: ProductStore,
) : FontRepository {

    override suspend fun insertItems(data: List<KeywordEntity>): Any {
        return keywordsDbDataSource.saveProducts(data)
    }

    /**
     * Copies each content field by position into a new entity. An empty input still calls
     * saveProducts, with an empty list.
     */
    override suspend fun updateItems(list: ArrayList<KeywordContent>): Any {
        val emojiEntities = ArrayList<KeywordEntity>()
        list.forEach { emoji ->
            emojiEntities.add(
                KeywordEntity(
                    emoji.id,
                    emoji.promoText,
                    emoji.categoryName,
                    emoji.animationFileName,
                    emoji.animationFilePath,
                    emoji.animationFileUrl,

                    emoji.version,
                    emoji.localization,
                    emoji.premium,
                )
            )
        }
        return keywordsDbDataSource.saveProducts(emojiEntities)
    }

    /**
     * Returns a new wrapper on each call, and entities are mapped only while the returned flow is
     * collected.
     */
    override fun getDataStore(): KeywordsFlow {
        return KeywordsFlow(keywordsDbDataSource.observeProducts())
    }

    override suspend fun clearItems(): Result<Any?> {
        // Runs the remote keyword fetch on the context returned by getThemeRepository and passes
        // its Result back unchanged.
        return withContext(dispatcherProvider.getThemeRepository()) {
            remoteDataSource.fetchKeywords()
        }
    }

    override suspend fun readItems(): List<Keyword> {
        // Reads only the first emission of the query, drops null entries and maps the rest to
        // domain objects.
        return keywordsDbDataSource.queryProducts().first().filterNotNull().map { it.toDomainModel() }
    }

    override suspend fun deleteItems(list: ArrayList<Keyword>): Any {
        // Builds a full entity for each keyword but passes only the ids to removeProducts, as an
        // ArrayList in input order.
        return keywordsDbDataSource.removeProducts(ArrayList(list.map {
            KeywordEntity(
                it.id,
                it.promoText,
                it.categoryName,
                it.animationFileName,
                it.animationFilePath,
                it.animationFileUrl,
                it.version,
                it.localization.map {
                    app.localization2.Localization(it.language, it.name)
                },
                it.premium
            )
        }.map { it.id }))
    }

}
