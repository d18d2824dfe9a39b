/*
 * Koin definition switched by kind: 0 assembles ResetKeyboardSettingsUseCaseImpl from the profile,
 * Unicode font, font bundle and app info repositories, while any other value builds
 * GarmeLixRemoteDataSourceImpl over BannerConfigApiHolder.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.loader.FontBundleRepository
import app.loader.ProfileRepository
import app.loader.UnicodeFontRepository
import app.network2.BannerConfigApiHolder
import app.settings.usecase.ResetKeyboardSettingsUseCaseImpl
import appinfo.repository.AppInfoRepository
import banner.remote.GarmeLixRemoteDataSourceImpl

// kind selects which of the two factory definitions this instance builds
internal class SwitchedFactoryDefinition2(private val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // The branch depends on kind alone and p2 never affects it, so kind 2 behaves exactly like
        // kind 1.
        return when (kind) {
            0 -> ResetKeyboardSettingsUseCaseImpl(p1.get(ProfileRepository::class, null, null), p1.get(UnicodeFontRepository::class, null, null), p1.get(FontBundleRepository::class, null, null), p1.get(AppInfoRepository::class, null, null))
            else -> GarmeLixRemoteDataSourceImpl(p1.get(BannerConfigApiHolder::class, null, null))
        }
    }
}
