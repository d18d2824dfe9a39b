/*
 * Downloads theme content for many keyboards at once. run starts one async child per item in the
 * given CoroutineScope under the stored context, then awaitAll returns their results in item
 * order. Each child casts its item to Keyboard and runs a ThemeContentDownloadAction on the use
 * case's IO dispatcher.
 */
package app.migration

import app.keyboard4.Keyboard
import app.keyboard.theme3.ThemeContentDownloadAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ParallelAttachmentDownloadJob(
    private val items: Iterable<Any?>,
    private val scope: CoroutineContext,
    private val useCase: KeyboardThemeIdMigrationUseCase,
) {
    /**
     * Empty items give an empty list; if any child fails, awaitAll throws instead of returning
     * partial results.
     */
    suspend fun run(scopeValue: CoroutineScope): Any? =
        items.map { item ->
            scopeValue.async(scope) { AttachmentDownloadTask(item, useCase).run(this) }
        }.awaitAll()

    private class AttachmentDownloadTask(
        private val item: Any?,
        private val useCase: KeyboardThemeIdMigrationUseCase,
    ) {
        suspend fun run(scopeValue: CoroutineScope): Any? {
            // The IO dispatcher comes from the download use case's dispatcherProvider, so this
            // blocking-style work leaves the caller's context.
            return withContext(useCase.downloadKeyboardThemeContentUseCase.dispatcherProvider.io()) {
                ThemeContentDownloadAction(
                    keyboard = item as Keyboard,
                    downloadKeyboardThemeContentUseCase = useCase.downloadKeyboardThemeContentUseCase,
                ).run()
            }
        }
    }
}
