package app.keyboard.theme3

import app.files.FilesManager
import app.keyboard4.Keyboard
import app.locale.ModuleProvider
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Downloads what a keyboard theme shows into the attachments folder: its background image and its
 * button animations. Gives one Result per part.
 */
class DownloadKeyboardThemeContentUseCase(
    private val dispatcherProvider: ModuleProvider,
    internal val filesManager: FilesManager,
) {
    suspend operator fun invoke(keyboard: Keyboard): List<Result<Any?>> =
        withContext(dispatcherProvider.io()) {
            listOf(
                downloadSingleAttachmentCoroutine(keyboard.backgroundImage, keyboard.id),
                downloadAllAttachmentsCoroutine(keyboard.config.buttonAnimationURLs, keyboard.id),
            )
        }

    /** One failed file fails the whole part; otherwise the saved files. */
    internal fun checkResults(results: List<Result<File?>>): Result<Any?> =
        results.firstNotNullOfOrNull { it.exceptionOrNull() }?.let { Result.failure(it) }
            ?: Result.success(results.map { it.getOrNull() })
}
