/*
 * Addresses a folder for one content item: its category id and then its preview id become the path
 * segments, and the file name is left empty.
 */
package app.keyboard.theme3

import app.content2.ContentId
import app.storage.path.SegmentedPath
import app.storage.path.StorageFileName
import app.storage.path.StorageFileNameEmpty
import app.storage.path.StorageSegments

class ContentIdFileRequest(contentId: ContentId) : SegmentedPath {

    override val segments = StorageSegments(
        contentId.categoryId,
        contentId.previewId
    )
    override val fileName: StorageFileName = StorageFileNameEmpty
}
