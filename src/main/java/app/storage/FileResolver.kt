/*
 * Contract for turning segmented storage paths into File objects and checking whether a preview
 * request's attachment exists.
 */
package app.storage

import app.keyboard.theme3.KeyboardThemeDownloadedDataAvailabilityUseCaseImpl.PreviewFileRequest
import app.storage.path.SegmentedPath
import java.io.File

interface FileResolver {

    fun getDirectory(segmentedPath: SegmentedPath, relative: String): File

    fun getFile(segmentedPath: SegmentedPath, relative: String): File

    fun hasAttachment(request: PreviewFileRequest): Boolean
}
