/*
 * Implements FilesManager by handing each step to a collaborator. The locator finds files, the
 * downloader fetches streams, the saver writes them, and the resolver answers preview requests.
 * Batch downloads run in parallel and report one Result per source.
 */
package app.files

import app.attachments.AttachmentLocator
import app.keyboard.theme3.KeyboardThemeDownloadedDataAvailabilityUseCaseImpl.PreviewFileRequest
import app.storage.FileResolver
import app.storage.file.FileSaver
import app.storage.path.DownloadSource
import app.storage.path.SegmentedPath
import download.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import java.io.File

class FilesManagerImpl(
    private val fileDownloader: FileDownloader,
    private val filePreserver: FileSaver,
    private val fileCollector: AttachmentLocator,
    private val fileSideEffect: FileResolver,
) : FilesManager {
    /**
     * Deletes whatever the locator returns for this name. The delete is recursive, so a directory
     * goes with its contents. A null lookup does nothing, and the delete's Boolean result is
     * dropped.
     */
    override suspend fun clearFolder(dir: SegmentedPath, attachment: String) {
        fileCollector.findFile(dir, attachment)?.let { file ->
            file.deleteRecursively()
        }
    }

    override suspend fun downloadAndSaveFileByQueries(
        allDir: String,
        items: List<DownloadSource>,
    ) = supervisorScope {
        // Each source gets its own IO coroutine. supervisorScope keeps one failing child from
        // cancelling the others, and awaitAll returns results in the same order as items.
        items.map { item ->
            async(Dispatchers.IO) {
                // A failed download is passed on as is; only saving errors are caught here
                fileDownloader.fileDownload(item).mapCatching { stream ->
                    filePreserver.save(allDir, item.segmentedPath, stream)
                }
            }
        }.awaitAll()
    }

    override suspend fun collectFile(dir: SegmentedPath): File? {
        return fileCollector.findAttachmentsDir(dir)
    }

    override suspend fun collectAttachment(
        dir: SegmentedPath
    ): File? {
        // Looks up the fixed name attachment inside dir.
        return fileCollector.findFile(dir, "attachment")
    }

    override fun handleSideEffect(state: PreviewFileRequest): Boolean? {
        return fileSideEffect.hasAttachment(state)
    }
}
