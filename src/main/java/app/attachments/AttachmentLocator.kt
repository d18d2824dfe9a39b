/*
 * Contract for finding a named file, and the attachments directory, under a segmented path.
 */
package app.attachments

import app.storage.path.SegmentedPath
import java.io.File

interface AttachmentLocator {

    fun findFile(path: SegmentedPath, name: String): File?

    fun findAttachmentsDir(path: SegmentedPath): File?

}
