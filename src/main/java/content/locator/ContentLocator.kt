/*
 * Places an image's PNG file under directory segments made from the content's category id, its
 * preview id and the image's own segment.
 */
package content.locator

import app.content2.ContentId
import app.content2.Image2
import app.storage.path.SegmentedPath
import app.storage.path.StorageFileNamePng
import app.storage.path.StorageSegments

class ContentLocator(contentId: ContentId, image: Image2) : SegmentedPath {

  override val segments = StorageSegments(
    contentId.categoryId, contentId.previewId,
    image.segment
  )
  override val fileName = StorageFileNamePng(image.name)
}
