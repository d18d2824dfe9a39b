/*
 * A suspending use case that runs appInfoRepository.getCurrentSession() inside withContext on
 * dispatcherProvider.getThemeRepository() and discards the returned value.
 */
package onboarding

import app.locale.ModuleProvider
import appinfo.repository.AppInfoRepository
import callback.InputProcessor
import kotlinx.coroutines.withContext

class MarkOnboardingShownUseCase(
    private val dispatcherProvider: ModuleProvider,
    private val appInfoRepository: AppInfoRepository,
) : InputProcessor {

    override suspend fun invoke() {
        withContext(dispatcherProvider.getThemeRepository()) {
            appInfoRepository.getCurrentSession()
        }
    }
}
