/*
 * Migrates keyboard themes kept under old-style ids and returns the theme id the keyboard should
 * select afterwards. Invoke runs on the IO dispatcher: it turns the file names in the user themes
 * directory into PreviewIds and passes them to raldeVanRepository.deleteFonts, whose returned ids
 * are the themes to migrate. It then deletes the temp directory and hands ids containing "/" from
 * getRecentFonts to insertFonts, then fetches each theme, downloads its content and inserts it,
 * all in parallel. If nothing comes back or any step fails, it falls back to the selected user
 * theme or "DEFAULT_KEYBOARD_THEME".
 */
package app.migration

import app.content2.ContentId
import app.content2.PreviewId
import app.files.FilesManager
import app.font2.FontLocalDataSource
import app.keyboard.interactor.KeyboardThemeInteractor
import app.keyboard.theme3.DownloadKeyboardThemeContentUseCase
import app.keyboard.theme3.ThemeConfigResolver
import app.keyboard4.Keyboard
import app.locale.ModuleProvider
import app.storage.path.DefaultSegmentedPath
import callback.PreviewExistenceChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class KeyboardThemeIdMigrationUseCase(
    private val dispatcherProvider: ModuleProvider,
    internal val raldeVanRepository: FontLocalDataSource,
    private val filesManager: FilesManager,
    internal val downloadKeyboardThemeContentUseCase: DownloadKeyboardThemeContentUseCase,
    private val keyboardThemeInteractor: KeyboardThemeInteractor,
    private val insertNewKeyboardThemeIntoDbUseCase: ThemeConfigResolver,
    private val keyboardThemeDownloadedDataAvailabilityUseCase: PreviewExistenceChecker,
) {
    suspend operator fun invoke(): String = withContext(dispatcherProvider.io()) {
        val themes = listUserThemeFiles()
        // The temp and database cleanup below runs before the empty check, so it happens even when
        // there is nothing to migrate.
        raldeVanRepository.deleteFonts(themes).map { it.id }.let {
            clearTempFile()
            removeOldThemeFromDb()
            if (it.isEmpty()) {
                return@withContext getCurrentThemeIdOrDefault()
            }
            (downloadThemes(it) ?: return@withContext getCurrentThemeIdOrDefault())
                .let { themes -> validateDownloadedThemes(themes) ?: return@withContext getCurrentThemeIdOrDefault() }
                .also { themes -> insertUpdatedThemes(themes) }.let {
                    // This runs only after insertion, so a server-backed selection can now resolve
                    // to a local preview id.
                    resolveCurrentThemeId()
                }
        }
    }

    private suspend fun resolveCurrentThemeId(): String {
        val currentThemeId = keyboardThemeInteractor.selectedThemeId.value
        // Ids starting "user_theme_" are kept as they are; for example "abc/123" looks up preview
        // "123", while "abc" with no slash becomes the default.
        if (currentThemeId.startsWith("user_theme_")) {
            return currentThemeId
        }
        if (!currentThemeId.contains("/")) {
            return "DEFAULT_KEYBOARD_THEME"
        }
        // substringAfter splits at the first slash, so "a/b/c" looks up "b/c".
        val serverId = currentThemeId.substringAfter("/")
        return when (val state = keyboardThemeDownloadedDataAvailabilityUseCase.findPreview(serverId)) {
            is PreviewExistenceChecker.PreviewState.PreviewExists -> state.previewId
            PreviewExistenceChecker.PreviewState.PreviewNotExists -> "DEFAULT_KEYBOARD_THEME"
        }
    }

    /**
     * Unlike resolveCurrentThemeId, this never consults the preview checker, so any server theme
     * selection maps to the default.
     */
    fun getCurrentThemeIdOrDefault(): String {
        val currentThemeId = keyboardThemeInteractor.selectedThemeId.value
        if (currentThemeId.startsWith("user_theme_")) {
            return currentThemeId
        }
        return "DEFAULT_KEYBOARD_THEME"
    }

    private suspend fun validateDownloadedThemes(themes: List<Keyboard>): List<Keyboard>? {
        val downloadedPreviews = supervisorScope {
            themes.map { keyboard ->
                async(Dispatchers.IO) {
                    downloadKeyboardThemeContentUseCase(keyboard)
                }
            }.awaitAll()
        }.flatten()
        // Each download yields a list of Results that are flattened, so one failed item anywhere
        // rejects the whole batch.
        if (downloadedPreviews.any { it.isFailure }) {
            return null
        }
        return themes
    }

    private suspend fun insertUpdatedThemes(themes: List<Keyboard>) {
        // An exception thrown by any insertion is rethrown by awaitAll to the caller.
        supervisorScope {
            themes.map { fullTheme ->
                async(Dispatchers.IO) {
                    insertNewKeyboardThemeIntoDbUseCase(fullTheme)
                }
            }.awaitAll()
        }
    }

    private suspend fun downloadThemes(
        themesIds: List<ContentId>,
    ): List<Keyboard>? {
        val downloadedSuccessfully = supervisorScope {
            themesIds.map {
                async(Dispatchers.IO) {
                    // runCatching turns a thrown exception into a failed Result instead of letting
                    // it escape awaitAll.
                    runCatching { raldeVanRepository.updateFontStatus(it.previewId, it.categoryId).getOrThrow() }
                }
            }.awaitAll()
        }
        // All-or-nothing: a single failed fetch discards every successful one.
        if (downloadedSuccessfully.any { it.isFailure }) {
            return null
        } else {
            // mapNotNull also drops successful results whose value is null.
            return downloadedSuccessfully.mapNotNull { it.getOrNull() }
        }
    }

    private suspend fun listUserThemeFiles(): List<PreviewId> {
        val userFile = filesManager.collectAttachment(KeyboardThemesFileSpec)
        // A missing directory or a null listFiles gives an empty list; subdirectories are skipped.
        return userFile?.listFiles()?.toList().orEmpty().filter { it.isFile }.map { PreviewId(it.name) }
    }

    private suspend fun removeOldThemeFromDb() {
        // Only ids containing "/" are passed on to insertFonts.
        raldeVanRepository.getRecentFonts().filter { it.id.contains("/") }.map { it.id }.also {
            raldeVanRepository.insertFonts(it)
        }
    }

    private suspend fun clearTempFile() {
        // If no attachment is returned, nothing is deleted.
        filesManager.collectAttachment(DefaultSegmentedPath)?.deleteRecursively()
    }
}
