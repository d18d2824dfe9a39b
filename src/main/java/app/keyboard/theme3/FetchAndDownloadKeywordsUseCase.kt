/*
 * Replaces the stored keyword list with one whose animation files have been downloaded. invoke
 * clears the repository on the theme dispatcher and takes the KeywordContent items that clearItems
 * returns. It downloads each item's animation through FilesManager and writes back only the items
 * that got a local path. Downloads are matched to keywords by file name, so a keyword's
 * animationFileName also serves as the saved file's name.
 */
package app.keyboard.theme3

import java.io.File
import app.locale.ModuleProvider
import app.loader.FontRepository
import app.files.FilesManager
import app.keyword.KeywordContent
import keyword.Keyword
import app.storage.path.DownloadQuery
import app.storage.path.SegmentedPath
import app.storage.path.StorageFileName
import app.storage.path.StorageFileNameAny
import app.storage.path.StorageSegments
import kotlinx.coroutines.withContext
import logging.AppLogger

class FetchAndDownloadKeywordsUseCase(
    private val dispatcherProvider: ModuleProvider,
    private val keywordsRepository: FontRepository,
    private val filesManager: FilesManager,
) {

    /**
     * Deletes each keyword's animation file from disk. Any path containing /android_asset is
     * skipped, since such files are packaged with the app rather than written to storage.
     */
    private fun deleteLocalFiles(keywords: ArrayList<Keyword>) {
        keywords
            .map { keyword -> if (keyword.animationFileName.contains("/android_asset")) null else File(keyword.animationFileName) }
            .mapNotNull { it }
            .forEach {
                it.delete()
            }
    }

    suspend operator fun invoke(): Result<Unit> {
        return withContext(dispatcherProvider.getThemeRepository()) {
            // clearItems yields a Result, and its success value is narrowed to KeywordContent
            // elements. A null or non-list value therefore gives an empty list, and nothing is
            // downloaded or written. A failure is logged and passed back to the caller unchanged.
            keywordsRepository.clearItems().fold(
                onSuccess = { kw ->
                    // The keywords whose animation was downloaded are stored.
                    val downloaded: List<KeywordContent> =
                        downloadKeywords((kw as? List<*>).orEmpty().filterIsInstance<KeywordContent>())
                            .map { it.getOrNull() }
                            .mapNotNull { it }
                            .mapNotNull { it.takeIf { it.animationFilePath.isNotEmpty() } }
                    if (downloaded.isNotEmpty()) keywordsRepository.updateItems(ArrayList(downloaded))

                    Result.success(Unit)
                },
                onFailure = {
                    AppLogger.e(it)
                    Result.failure(it)
                }
            )
        }
    }

    private suspend fun updateChangedKeywords(
        localKeywords: Map<String, Keyword>,
        updatedKeywords: List<KeywordContent>,
    ) {
        // Only ids already present locally can produce an update. An entry changes when its url,
        // premium flag, version or promo text differs, for example version 2 stored locally
        // against version 3 received. Ids with no local entry are skipped.
        val toUpdate: List<Keyword> = updatedKeywords.mapNotNull { new ->
            val old = localKeywords[new.id]

            if (
                old != null &&
                (   old.animationFileUrl != new.animationFileUrl
                    || old.premium != new.premium
                    || old.version != new.version
                    || old.promoText != new.promoText
                )
            ) {
                // Fields that are not compared, such as the name, category and localization, stay
                // as stored locally.
                old.copy(
                    animationFileUrl = new.animationFileUrl,
                    premium = new.premium,
                    animationFilePath = "", // reset path to re-download
                    version = new.version,
                    promoText = new.promoText
                )
            } else null
        }

        if (toUpdate.isNotEmpty()) {
            // Each entry is converted back to KeywordContent field by field, so the repository
            // receives its own item type.
            keywordsRepository.updateItems(ArrayList(toUpdate.map { KeywordContent(it.id, it.promoText, it.categoryName, it.premium, it.animationFileName, it.animationFileUrl, it.animationFilePath, it.version, it.localization) }))
        }
    }

    private suspend fun downloadKeywords(
        keywords: List<KeywordContent>,
    ): List<Result<KeywordContent>> {
        // Builds one query per keyword, in input order, each naming its target file after
        // animationFileName.
        val downloadQueries = keywords.map { DownloadQuery(
            KeywordSource(it),
            it.animationFileUrl
        ) }
        AppLogger.tag("KeyWordsSync")
        AppLogger.log("downloadKeywords(${downloadQueries.size})=${downloadQueries.joinToString("\n")}")
        // Failed downloads are logged and dropped. The rest are indexed by file name, and if a
        // name repeats, the last file wins.
        val downloadedFilesCache = filesManager
            .downloadAndSaveFileByQueries("keyword_animations", downloadQueries)
            .map {
                it.getOrNull().also { _ -> it.exceptionOrNull()?.let { AppLogger.e(it) } }
            }
            .mapNotNull { it as? File }
            .associateBy { it.name }

        AppLogger.tag("KeyWordsSync")
        AppLogger.log("downloadedFilesMap(${downloadedFilesCache.size})=${downloadedFilesCache.map { it.key }}")

        // Every keyword gets a success result. When a file is found, for example a.json,
        // animationFilePath is set to its path. When no file is found, the path is left empty, and
        // invoke then filters that keyword out.
        return keywords.map { kw ->
            downloadedFilesCache[kw.animationFileName]
                ?.let { cachedFile ->
                    Result.success(
                        kw.copy(
                            animationFilePath = cachedFile.path
                        )
                    )
                }
                ?: kw.let {
                    AppLogger.tag("KeyWordsSync")
                    AppLogger.log("Failed to download file from url: ${it.animationFileUrl}")
                    Result.success(kw.copy(animationFilePath = ""))
                }
        }
    }

    /**
     * Storage path for one keyword's download: the file name is animationFileName, and there are
     * no directory segments.
     */
    private class KeywordSource(
        keyword: KeywordContent
    ): SegmentedPath {
        override val fileName: StorageFileName = StorageFileNameAny(keyword.animationFileName)

        override val segments: StorageSegments = StorageSegments()
    }

    companion object
}
