/*
 * Installs a keyboard theme by id on the dispatcher that the module provider supplies. It looks
 * the theme up, downloads its content, and only if every download succeeds does it store the
 * theme, create its config and select it. Any failed download clears the theme's attachments
 * folder and returns a LOAD_DETAILS error. A failed lookup returns DATA_NOT_FOUND. On success, the
 * lookup's own Result is returned unchanged.
 */
package app.keyboard.theme3

import app.files.FilesManager
import app.font2.FontLocalDataSource
import app.keyboard.interactor.KeyboardThemeInteractor
import app.locale.ModuleProvider
import callback.KeyValueWriter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ContentException
import kotlinx.coroutines.withContext

class InstallKeyboardThemeByIdUseCaseImpl(
    private val dispatcherProvider: ModuleProvider,
    private val raldeVanRepository: FontLocalDataSource,
    private val filesManager: FilesManager,
    private val keyboardThemeInteractor: KeyboardThemeInteractor,
    private val downloadKeyboardThemeContentUseCase: DownloadKeyboardThemeContentUseCase,
    private val insertNewKeyboardThemeIntoDbUseCase: ThemeConfigResolver,
) : KeyValueWriter {

    override suspend fun invoke(themeId: String, categoryId: String, isKeyboardThemeApplied: Boolean) =
        withContext(dispatcherProvider.getThemeRepository()) {
            raldeVanRepository.updateFontStatus(themeId, categoryId).onSuccess { keyboard ->
                val downloadResults = downloadKeyboardThemeContentUseCase(keyboard)
                // One failed item is enough to stop here, so the database insert and the selection
                // below never run after a partial download.
                if (downloadResults.any { it.isFailure }) {
                    // Remove whatever was downloaded for this theme before reporting the failure
                    filesManager.clearFolder(ContentIdFileRequest(keyboard.id), "attachments")
                    return@withContext Result.failure(
                        ContentException(ContentException.ContentErrorType.LOAD_DETAILS)
                    )
                }
                // This runs only after every download has succeeded; the config and the selection
                // are keyed by the preview id, not the category id.
                insertNewKeyboardThemeIntoDbUseCase(keyboard)
                keyboardThemeInteractor.createThemeConfig(keyboard.id.previewId)
                keyboardThemeInteractor.selectTheme(keyboard.id.previewId, isKeyboardThemeApplied)
            }.onFailure {
                return@withContext Result.failure(
                    ContentException(ContentException.ContentErrorType.DATA_NOT_FOUND)
                )
            }
        }
}
