package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidApplication
import app.banner2.BannerRemoteDataSource
import app.banner2.BannerRepository

// kind selects which of the two single definitions this instance builds
internal class SwitchedSingleDefinition2(private val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Kind 0 yields a LegacyStateHolder with no dependencies. Any other kind builds
        // BannerRepository from p1.androidApplication() and the remote source.
        return when (kind) {
            else -> BannerRepository(p1.androidApplication(), p1.get(BannerRemoteDataSource::class, null, null))
        }
    }
}
