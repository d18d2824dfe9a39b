/*
 * Declares the file operations the app calls by SegmentedPath: clearing a named entry, downloading
 * and saving several sources in one call, finding an attachments directory or file, and checking a
 * preview request.
 */
package app.files

import app.keyboard.theme3.KeyboardThemeDownloadedDataAvailabilityUseCaseImpl.PreviewFileRequest
import app.storage.path.DownloadSource
import app.storage.path.SegmentedPath
import java.io.File

interface FilesManager {
    suspend fun clearFolder(
        dir: SegmentedPath,
        attachment: String
    )

    suspend fun downloadAndSaveFileByQueries(
        allDir: String,
        items: List<DownloadSource>
    ): List<Result<File?>>

    suspend fun collectFile(
        dir: SegmentedPath
    ) : File?

    suspend fun collectAttachment(dir: SegmentedPath): File?

    fun handleSideEffect(
        state: PreviewFileRequest
    ): Boolean?
}
