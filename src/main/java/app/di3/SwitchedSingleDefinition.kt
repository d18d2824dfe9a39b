package app.di3

import app.banner2.BannerRemoteDataSource
import app.banner2.BannerRepository
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.service.state.ConnectionState
import app.settings.usecase.KeyboardInstalledStatusUseCaseImpl
import c70.a_2
import g70.b_2
import html.banner.repository.GarmeLixRepositoryImpl
import kotlin.jvm.functions.Function2

// kind selects which of the two definitions this instance builds
internal class SwitchedSingleDefinition(private val kind: Int) : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Kind 0 builds the installed-status use case. Any other value, not just 1, builds the
        // HTML banner repository.
        return when (kind) {
            // The lookups are positional, ModuleProvider then ConnectionState.
            0 -> KeyboardInstalledStatusUseCaseImpl(p1.b(ModuleProvider::class, null, null), p1.b(ConnectionState::class, null, null))
            else -> GarmeLixRepositoryImpl(p1.b(BannerRemoteDataSource::class, null, null), p1.b(ResourceProvider::class, null, null), p1.b(BannerRepository::class, null, null))
        }
    }
}
