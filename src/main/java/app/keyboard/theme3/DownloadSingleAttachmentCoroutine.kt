/*
 * Downloads one theme image into the "attachments" directory by wrapping it in a single-item batch
 * query with a plain locator. checkResults then reduces the batch outcome to one Result.
 */
package app.keyboard.theme3

import app.content2.ContentId
import app.content2.Image2
import app.storage.path.DownloadQuery
import content.locator.PlainContentLocator

suspend fun DownloadKeyboardThemeContentUseCase.downloadSingleAttachmentCoroutine(
    image: Image2,
    id: ContentId
): Result<Any?> {
    val url = image.url
    val mapped = DownloadQuery(PlainContentLocator(id, image = image), url = url)
    val savedItems = filesManager.downloadAndSaveFileByQueries(
        allDir = "attachments",
        listOf(mapped)
    )
    return checkResults(savedItems)
}
