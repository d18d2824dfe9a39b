/*
 * Maps segmented storage paths onto files under the app's private filesDir. getDirectory and
 * getFile join a relative prefix with the path segments and create missing directories first, and
 * getFile then appends the file name; hasAttachment only checks existence under a fixed
 * attachments folder.
 */
package app.storage

import android.content.Context
import app.keyboard.theme3.KeyboardThemeDownloadedDataAvailabilityUseCaseImpl.PreviewFileRequest
import app.storage.path.SegmentedPath
import java.io.File

class ContextFileResolver(val context: Context) : FileResolver {

    override fun getDirectory(segmentedPath: SegmentedPath, relative: String): File {
        // For relative "themes" and segments path "a/b", returns filesDir/themes/a/b, created if
        // it was absent.
        return File(ensureDirectory("$relative/${segmentedPath.segments.path}").absolutePath)
    }

    override fun getFile(segmentedPath: SegmentedPath, relative: String): File {
        return File(

            ensureDirectory("$relative/${segmentedPath.segments.path}"),
            segmentedPath.fileName.value
        )
    }

    /**
     * Ignores any relative prefix and creates nothing; returns true only when both the directory
     * and the named file exist.
     */
    override fun hasAttachment(request: PreviewFileRequest): Boolean {
        val directory = context.filesDir.resolve(
            "attachments/${request.segments.path}"
        )
        val directoryResult = directory.exists()

        val file = File(
            context.filesDir.resolve("attachments/${request.segments.path}"),
            request.fileName.value
        )
        val fileResult = file.exists()

        return directoryResult && fileResult
    }

    // Resolves the path under filesDir, creating the directories if they are missing.
    private fun ensureDirectory(path: String): File {
        if (!context.filesDir.resolve(path).exists()) {
            return context.filesDir.resolve(path).apply { mkdirs() }
        }
        return context.filesDir.resolve(path)
    }
}
