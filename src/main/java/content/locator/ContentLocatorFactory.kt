/*
 * Extension shortcut that builds a ContentLocator for this image under the given content id.
 */
package content.locator

import app.content2.ContentId
import app.content2.Image2

fun Image2.createContentLocator(contentId: ContentId) = ContentLocator(contentId, this)
