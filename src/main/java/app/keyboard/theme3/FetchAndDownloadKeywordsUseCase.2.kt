/*
 * Brings the local keyword store in line with a remote keyword list, on the IO dispatcher. invoke
 * fetches first and stops there on failure. It then reads the local rows by id, picks remote
 * entries that are new or differ in category, promo text or version, and deletes local ids the
 * remote list lacks. The picks go through downloadKeywords and are written, then
 * updateChangedKeywords writes the full remote list. An exception in any local step becomes a
 * failed Result.
 */
package app.keyboard.theme3

import database.KeywordEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import network.KeywordNetworkModel
import repository.KeyWordsRepository2
import timber.log.Timber

open class FetchAndDownloadKeywordsUseCase @Inject constructor(
    private val keywordsRepository: KeyWordsRepository2,
) {
    /**
     * Holds the Dispatchers object so invoke and downloadKeywords both take IO from it.
     */
    private val dispatcherProvider = Dispatchers

    suspend operator fun invoke(): Result<Unit> = withContext(dispatcherProvider.IO) {
        // A failed fetch is returned as is, without touching local data
        val newContent = keywordsRepository.fetchKeywords().getOrElse {
            return@withContext Result.failure(it)
        }

        // Turns exceptions from the reads, deletes and writes into Result.failure; on success the
        // Unit from updateChangedKeywords is wrapped.
        runCatching {
            val localKeywordsMap = keywordsRepository.readItems().associateBy { it.id }
            Timber.tag("KeyWordsSync").d("localKeywordsMap(${localKeywordsMap.size})=${localKeywordsMap.keys}")
            Timber.tag("KeyWordsSync").d("newContent(${newContent.size})=${newContent.map { it.keywordId }}")
            // Only keywords that are missing locally or differ from the local copy
            val newKeywords = newContent.filter { content ->
                val local = localKeywordsMap[content.keywordId]
                // Example: local "a" at version 1 and remote "a" at version 2 keeps "a"; equal
                // category, promo text and version drops it.
                return@filter local == null ||
                        local.categoryName != content.categoryName ||
                        local.promoText != content.promoText ||
                        local.version != content.version
            }

            // Example: local ids {a, b} and remote ids [a, c] give deleteIds {b}; "c" is handled
            // as a new keyword instead.
            val deleteIds = localKeywordsMap.keys - newContent.map { it.keywordId }.toSet()
            Timber.tag("KeyWordsSync").d("newKeywords(${newKeywords.size})=${newKeywords.map { it.keywordId }}")
            Timber.tag("KeyWordsSync").d("Keywords(ForDeleteIds(${deleteIds.size})=${deleteIds}")
            if (deleteIds.isNotEmpty()) {
                keywordsRepository.deleteItems(deleteIds.toList())
                // Entities for the deleted ids come from the map read before the delete.
                deleteLocalFiles(localKeywordsMap.values.filter { it.id in deleteIds })
            }

            // getOrNull drops failed entries, keeping the rest in newKeywords order.
            var newDownloadedKeywords = downloadKeywords(newKeywords).mapNotNull { it.getOrNull() }
            if (newDownloadedKeywords.isNotEmpty()) {
                Timber.tag("KeyWordsSync").d(
                    "newDownloadedKeywords(${newDownloadedKeywords.size})=\n${
                        newDownloadedKeywords.joinToString(
                            separator = "\n",
                            transform = { it.keywordId }
                        )
                    }"
                )
                keywordsRepository.updateItems(newDownloadedKeywords)
            }
            // Compare against the read taken before the writes so changed versions are still visible.
            val updatedLocalKeywordsMap = localKeywordsMap
            updateChangedKeywords(updatedLocalKeywordsMap, newContent)
        }
    }

    /**
     * Starts one async per keyword and awaits them all; each is wrapped in runCatching, so
     * awaitAll returns one Result per input, in input order.
     */
    private suspend fun downloadKeywords(newKeywords: List<KeywordNetworkModel>) =
        coroutineScope {
            newKeywords.map { keywordItem ->
                async(dispatcherProvider.IO) {
                    runCatching {
                        keywordItem
                    }
                }
            }.awaitAll()
        }

    private fun deleteLocalFiles(oldKeywords: List<KeywordEntity>) {
    }

    private suspend fun updateChangedKeywords(
        oldKeywordsMap: Map<String, KeywordEntity>,
        newContent: List<KeywordNetworkModel>
    ) {
        // Only remote keywords already stored locally whose version changed pass their old entity
        // to deleteLocalFiles.
        newContent.forEach { newKeyword ->
            oldKeywordsMap[newKeyword.keywordId]?.let { oldKeyword ->
                if (oldKeyword.version != newKeyword.version) {
                    deleteLocalFiles(listOf(oldKeyword))
                }
            }
        }

        // Writes every fetched keyword, changed or not, including those already written in invoke.
        keywordsRepository.updateItems(newContent)
    }
}
