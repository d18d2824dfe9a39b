/*
 * Dispatches on kind between two Koin definitions: 0 makes KeyboardInstalledStatusUseCaseImpl from
 * ModuleProvider and ConnectionState, and every other value makes GarmeLixRepositoryImpl from
 * BannerRemoteDataSource, ResourceProvider and BannerRepository.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.banner2.BannerRemoteDataSource
import app.banner2.BannerRepository
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.service.state.ConnectionState
import app.settings.usecase.KeyboardInstalledStatusUseCaseImpl
import html.banner.repository.GarmeLixRepositoryImpl

// kind selects which of the two definitions this instance builds
internal class SwitchedSingleDefinition(private val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Only the chosen branch resolves anything, so kind 0 does not need the banner
        // dependencies to be registered.
        return when (kind) {
            0 -> KeyboardInstalledStatusUseCaseImpl(p1.get(ModuleProvider::class, null, null), p1.get(ConnectionState::class, null, null))
            else -> GarmeLixRepositoryImpl(p1.get(BannerRemoteDataSource::class, null, null), p1.get(ResourceProvider::class, null, null), p1.get(BannerRepository::class, null, null))
        }
    }
}
