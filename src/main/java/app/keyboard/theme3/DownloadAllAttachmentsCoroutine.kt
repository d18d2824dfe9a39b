/*
 * Downloads all animation attachments of a keyboard theme in one batch and reports a single
 * outcome. Each attachment becomes a query that pairs an archive locator for the keyboard with the
 * attachment's URL, and the whole batch is saved under "attachments". checkResults then folds the
 * per-file results into one Result.
 */
package app.keyboard.theme3

import app.content2.Animation2
import app.content2.ContentId
import app.storage.path.DownloadQuery
import content.locator.ArchiveContentLocator

@Suppress("LocalVariableName")
suspend fun DownloadKeyboardThemeContentUseCase.downloadAllAttachmentsCoroutine(
    attachments: List<Animation2>,
    keyboard: ContentId
): Result<Any?> {

    val downloadQueries = attachments.map { mAttachment ->
        DownloadQuery(
            ArchiveContentLocator(keyboard, mAttachment),
            mAttachment.url
        )
    }

    return filesManager.downloadAndSaveFileByQueries("attachments", downloadQueries).let { results ->
        checkResults(results)
    }
}
