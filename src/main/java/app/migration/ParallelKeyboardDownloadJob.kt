/*
 * Calls updateFontStatus on the use case's raldeVanRepository for many ContentId items at once:
 * run starts one async child per item in the given scope under the stored context, and awaitAll
 * returns the Result values in item order.
 */
package app.migration

import app.content2.ContentId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.coroutines.CoroutineContext

class ParallelKeyboardDownloadJob(
    private val items: Iterable<Any?>,
    private val scope: CoroutineContext,
    private val useCase: KeyboardThemeIdMigrationUseCase,
) {
    suspend fun run(scopeValue: CoroutineScope): Any? =
        items.map { item ->
            scopeValue.async(scope) { KeyboardDownloadTask(item, useCase).run(this) }
        }.awaitAll()

    private class KeyboardDownloadTask(
        private val item: Any?,
        private val useCase: KeyboardThemeIdMigrationUseCase,
    ) {
        suspend fun run(scopeValue: CoroutineScope): Result<Any?> {
            // Any item that is not a ContentId throws ClassCastException inside its child, and
            // awaitAll rethrows it.
            val contentId = item as ContentId
            val previewId = contentId.previewId
            val categoryId = contentId.categoryId

            // There is no dispatcher switch here; the call runs on the context stored at
            // construction.
            return useCase.raldeVanRepository.updateFontStatus(previewId = previewId, categoryId = categoryId)
        }
    }
}
