package app.di3

import app.loader.FontBundleRepository
import app.loader.ProfileRepository
import app.loader.UnicodeFontRepository
import app.network2.BannerConfigApiHolder
import app.settings.usecase.ResetKeyboardSettingsUseCaseImpl
import appinfo.repository.AppInfoRepository
import banner.remote.GarmeLixRemoteDataSourceImpl
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

// kind selects which of the two factory definitions this instance builds
internal class SwitchedFactoryDefinition2(private val kind: Int) : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Kind 0 builds the reset use case. Any other value builds the remote HTML banner data
        // source.
        return when (kind) {
            // The four repository lookups are positional and must keep the constructor's order.
            0 -> ResetKeyboardSettingsUseCaseImpl(p1.b(ProfileRepository::class, null, null), p1.b(UnicodeFontRepository::class, null, null), p1.b(FontBundleRepository::class, null, null), p1.b(AppInfoRepository::class, null, null))
            else -> GarmeLixRemoteDataSourceImpl(p1.b(BannerConfigApiHolder::class, null, null))
        }
    }
}
