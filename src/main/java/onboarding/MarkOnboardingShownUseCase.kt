package onboarding

import app.locale.DispatcherProvider
import appinfo.repository.AppInfoRepository
import callback.SuspendUnitProvider
import kotlinx.coroutines.withContext

class MarkOnboardingShownUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val appInfoRepository: AppInfoRepository,
) : SuspendUnitProvider {

    override suspend fun invoke() {
        // Runs the repository call on the IO dispatcher and suspends until it returns; its result
        // is discarded.
        withContext(dispatcherProvider.ioThread()) {
            appInfoRepository.getCurrentSession()
        }
    }
}
