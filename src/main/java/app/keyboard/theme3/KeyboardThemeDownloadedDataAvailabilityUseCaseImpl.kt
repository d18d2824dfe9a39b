/*
 * Checks whether a theme's background preview image is already on disk. It looks up the theme by
 * id on the module provider's dispatcher. It then asks the files manager about a PNG file stored
 * under folders named by the category id and the preview id. A missing theme, or any answer other
 * than true, gives PreviewNotExists.
 */
package app.keyboard.theme3

import app.files.FilesManager
import app.font2.FontLocalDataSource
import app.locale.ModuleProvider
import app.storage.path.SegmentedPath
import app.storage.path.StorageFileName
import app.storage.path.StorageFileNamePng
import app.storage.path.StorageSegments
import callback.PreviewExistenceChecker
import callback.PreviewExistenceChecker.PreviewState
import kotlinx.coroutines.withContext

class KeyboardThemeDownloadedDataAvailabilityUseCaseImpl(
    private val raldeVanRepository: FontLocalDataSource,
    private val dispatcherProvider: ModuleProvider,
    private val filesManager: FilesManager,
) : PreviewExistenceChecker {

    override suspend fun findPreview(themeId: String) = withContext(dispatcherProvider.getThemeRepository()) {
        val keyboard = raldeVanRepository.deleteFont(themeId)
            ?: return@withContext PreviewState.PreviewNotExists

        with(keyboard) {
            val fileRequest = PreviewFileRequest(id, categoryId, backgroundPath)
            // A null answer counts as absent, because only an explicit true is accepted.
            if (filesManager.handleSideEffect(fileRequest) == true) {
                PreviewState.PreviewExists(id, categoryId)
            } else {
                PreviewState.PreviewNotExists
            }
        }
    }

    class PreviewFileRequest(
        previewId: String,
        categoryId: String,
        backgroundImagePath: String,
    ) : SegmentedPath {

        override val segments = StorageSegments(
            categoryId,
            previewId
        )
        /**
         * Only the last part of the background path is kept; for example, "themes/a/bg" gives
         * "bg", so the image sits directly in the preview folder.
         */
        override val fileName: StorageFileName = StorageFileNamePng(backgroundImagePath.substringAfterLast("/"))
    }
}
