/*
 * Places an image's PNG directly under the category and preview segments, leaving out the image's
 * own segment that ContentLocator adds.
 */
package content.locator

import app.content2.ContentId
import app.content2.Image2
import app.storage.path.SegmentedPath
import app.storage.path.StorageFileNamePng
import app.storage.path.StorageSegments

class PlainContentLocator(contentId: ContentId, image: Image2) : SegmentedPath {

  override val segments = StorageSegments(
    contentId.categoryId, contentId.previewId)
  override val fileName = StorageFileNamePng(image.name)
}
