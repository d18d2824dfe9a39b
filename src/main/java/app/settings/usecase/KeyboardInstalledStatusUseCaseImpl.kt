/*
 * Answers whether the keyboard is installed by reading isClosed from a ConnectionState inside
 * withContext. It uses the context returned by getThemeRepository.
 */
package app.settings.usecase

import app.locale.ModuleProvider
import app.service.state.ConnectionState
import usecase.IsKeyboardInstalledUseCase
import kotlinx.coroutines.withContext

/**
 * Reads the keyboard install state on the dispatcher from the provider.
 */
class KeyboardInstalledStatusUseCaseImpl(
    private val dispatchersProvider: ModuleProvider,
    private val keyboardInstallStateRepository: ConnectionState
) : IsKeyboardInstalledUseCase {
    override suspend fun handleActivity() =
        withContext(dispatchersProvider.getThemeRepository()) {
            // The result type is inferred from isClosed. The caller resumes on its own context
            // once the value is returned.
            return@withContext keyboardInstallStateRepository.isClosed
        }
}
