/*
 * Resolves locations through the given FileResolver and returns a location only if it exists on
 * disk, otherwise null.
 */
package app.attachments

import app.storage.FileResolver
import app.storage.path.SegmentedPath
import java.io.File

internal class FileAttachmentLocator(private val fileSideEffect: FileResolver) : AttachmentLocator {

    override fun findFile(path: SegmentedPath, name: String): File? =
        fileSideEffect.getDirectory(path, name)
            .takeIf { it.exists() }

    /**
     * Looks up the fixed name attachments directly under the path.
     */
    override fun findAttachmentsDir(path: SegmentedPath): File? =
        fileSideEffect.getFile(path, "attachments")
            .takeIf { it.exists() }

}
