/*
 * Synchronizes the locally stored TrueType fonts with a freshly refreshed remote catalog, running
 * on the dispatcher from getThemeRepository. invoke reorders font settings, then writes changed
 * URLs and premium flags into non-premium local fonts, then drops fonts whose URL left the
 * catalog, downloads and adds fonts whose URL is new, and last deletes old font files. Local fonts
 * are read again from the repository before each step. Anything thrown, including a failed
 * getOrThrow, ends up in the Result returned by runCatching.
 */
package app.keyboard.theme3

import app.files.FilesManager
import app.fonts.FontEntity
import app.fonts2.TrueTypeFontContent
import app.keyboard.model.TrueTypeFont
import app.loader.FontBundleRepository
import app.locale.ModuleProvider
import app.storage.path.DownloadQuery
import app.storage.path.SegmentedPath
import app.storage.path.StorageFileName
import app.storage.path.StorageFileNameAny
import app.storage.path.StorageSegments
import font.convert.toFontEntity
import font.convert.toModel
import kotlinx.coroutines.withContext
import logging.AppLogger
import java.io.File
import java.io.FileNotFoundException

class FetchAndDownloadTrueTypeFontsUseCase(
    private val dispatcherProvider: ModuleProvider,
    internal val trueTypeFontRepository: FontBundleRepository,
    private val filesManager: FilesManager,
) {

    /**
     * Removes the files of the given fonts, skipping paths under "/android_asset". The Boolean
     * from File.delete is ignored, so a file that cannot be deleted is passed over silently.
     */
    private fun deleteFontFiles(fonts: List<TrueTypeFont>) {
        fonts.mapNotNull {
            if (it.fileName.contains("/android_asset")) null
            else File(it.fileName)
        }
            .forEach(File::delete)
    }

    /**
     * Gives every download empty segments and the catalog file name, so each font is saved under
     * its own file name in the "fonts" location.
     */
    private class TrueTypeFontFilePath(font: TrueTypeFontContent) : SegmentedPath {

        override val segments: StorageSegments = StorageSegments()

        override val fileName: StorageFileName = StorageFileNameAny(font.fileName)
    }

    private suspend fun downloadFonts(fonts: List<TrueTypeFontContent>): List<Result<TrueTypeFontContent>> {

        val fontFiles = fonts.map { downloadableFont ->
            DownloadQuery(
                segmentedPath = TrueTypeFontFilePath(downloadableFont),
                url = downloadableFont.fileUrl,
            )
        }
        AppLogger.tag(TAG).info("downloadFonts(${fontFiles.size})=${fontFiles.joinToString("\n")}")

        // Failed downloads are logged and dropped. Successes are keyed by the saved file's name,
        // and with duplicate names the last one wins.
        val downloadedFiles = filesManager.downloadAndSaveFileByQueries("fonts", fontFiles)
            .mapNotNull { result -> result.onFailure { AppLogger.e(it) }.getOrNull() }
            .associateBy { it.name }
            .also {
                AppLogger.tag(TAG).info("downloadedFilesMap(${it.size})=${it.keys}")
            }

        // Results keep catalog order, one for each input font. For example, an entry with fileName
        // "a.ttf" succeeds only if a saved file named "a.ttf" exists. Otherwise it fails with a
        // FileNotFoundException naming its URL.
        return fonts.map { response ->
            val filePath = downloadedFiles.get(response.fileName)?.path
            if (filePath != null) {
                val font = response.copy(
                    filePath = filePath,
                )
                Result.success(font)
            }
            else {
                Result.failure(FileNotFoundException("Failed to download file from url: ${response.fileUrl}"))
            }
        }
    }

    private suspend fun updateSettingsPositions(
        localFontsMap: Map<String, TrueTypeFont>,
        fonts: List<TrueTypeFontContent>,
    ) {
        // The catalog index becomes the position, so the third catalog font gets position 2. Only
        // fonts already stored locally whose setting is unmanaged, or sits at 999999, are changed.
        val updatedSettings = fonts.mapIndexedNotNull { index, content ->
            localFontsMap.get(content.id)
                ?.managedSettingProperty
                // Settings at position 999999 are repositioned like unmanaged ones
                ?.takeIf { !it.isManaged || it.position == 999999 }
                ?.copy(position = index)
        }
        AppLogger.tag(TAG).info("updateFontsSettingsPositions: localFontsMap=${localFontsMap.size} updatedSettings=${updatedSettings.size}\n ${updatedSettings.joinToString(separator = "\n")}")
        if (updatedSettings.isNotEmpty()) {
            trueTypeFontRepository.processBatch(ArrayList(updatedSettings))
        }
    }

    private suspend fun updateLocalFonts(
        localFontsMap: Map<String, TrueTypeFont>,
        fonts: List<TrueTypeFontContent>,
    ) {
        val updatedFonts = fonts.mapNotNull { content ->
            val localFont = localFontsMap.get(content.id)
            // Only local fonts whose URL or premium flag differs are copied. Unchanged ones yield
            // null, so nothing is written when all match.
            localFont?.takeIf { it.fileUrl != content.fileUrl || it.premium != content.premium }?.copy(
                fileUrl = content.fileUrl,
                premium = content.premium,
            )
        }
        AppLogger.tag(TAG).info("updateFontsSettingsPositions: localFontsMap=${localFontsMap.size} updatedFonts=${updatedFonts.size}")
        if (updatedFonts.isNotEmpty()) {
            trueTypeFontRepository.updateFonts(ArrayList(updatedFonts))
        }
    }

    suspend operator fun invoke() = withContext(dispatcherProvider.getThemeRepository()) {
        runCatching {
            // A failing refresh throws here. A non-list result becomes empty, and elements of
            // other types are filtered out.
            val fonts = (trueTypeFontRepository.refreshCatalog().getOrThrow() as? List<*>).orEmpty().filterIsInstance<TrueTypeFontContent>()

            updateSettingsPositions(
                localFontsMap = trueTypeFontRepository.getFonts().getOrThrow()
                    .associateBy { it.id },
                fonts = fonts,
            )
            // Only fonts with premium == false are updated. A premium local font whose catalog URL
            // changed therefore keeps its old URL, and at 126 and 129 it counts as both new and
            // old.
            updateLocalFonts(
                localFontsMap = trueTypeFontRepository.getFonts().getOrThrow()
                    .filter { it.premium == false }
                    .associateBy { it.id },
                fonts = fonts,
            )

            val localFonts = trueTypeFontRepository.getFonts().getOrThrow()

            // New and old are decided only by fileUrl, not by id.
            val newFonts = fonts.filter { fontResponse ->
                localFonts.none { it.fileUrl == fontResponse.fileUrl }
            }
            val oldFonts = localFonts.filter { localFont ->
                fonts.none { it.fileUrl == localFont.fileUrl }
            }
            AppLogger.tag(TAG).info("downloadFilesIfNeeded!!! fonts2=${fonts.size} newFonts=${newFonts.size}\n${fonts.joinToString(separator = "\n")}")
            // Fonts no longer listed leave the store (with their settings); the bundled ones stay.
            trueTypeFontRepository.replaceFonts(oldFonts.filterNot { it.filePath.contains("/android_asset") })
            // Downloads run before file deletion. The downloaded fonts are stored; a failed download is
            // only logged, so it does not fail invoke.
            val downloadResults = downloadFonts(newFonts)
            // Each successful download becomes a FontEntity with two null extras before conversion
            // to the model.
            val downloaded = downloadResults.mapNotNull { it.getOrNull()?.toFontEntity()?.let { info -> FontEntity(info, null, null).toModel() } }
            if (downloaded.isNotEmpty()) trueTypeFontRepository.addFonts(ArrayList(downloaded))
            // Old files are deleted only after the new fonts have been added.
            deleteFontFiles(oldFonts)
            AppLogger.tag(TAG).info("downloadResults(${downloadResults.size})${downloadResults.joinToString(separator = "\n") { it.isSuccess.toString() }}")
        }
    }

    companion object {

        private const val TAG = "TrueTypeFontsSync"
    }
}
