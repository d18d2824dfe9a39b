/*
 * Places an animation's JSON file under directory segments made from the content's category id,
 * its preview id and the animation's own segment.
 */
package content.locator

import app.content2.Animation2
import app.content2.ContentId
import app.storage.path.SegmentedPath
import app.storage.path.StorageFileNameJson
import app.storage.path.StorageSegments

class ArchiveContentLocator(contentId: ContentId, animation: Animation2) : SegmentedPath {

  override val segments = StorageSegments(
    contentId.categoryId, contentId.previewId,
    animation.segment
  )
  override val fileName = StorageFileNameJson(animation.name)
}
