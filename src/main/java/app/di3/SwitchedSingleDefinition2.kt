package app.di3

import app.banner2.BannerRemoteDataSource
import app.banner2.BannerRepository
import app.legacy.LegacyStateHolder
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2
import p60.c_2

// kind selects which of the two single definitions this instance builds
internal class SwitchedSingleDefinition2(private val kind: Int) : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Kind 0 yields a LegacyStateHolder with no dependencies. Any other kind builds
        // BannerRepository from c_2.a(p1) and the remote source.
        return when (kind) {
            0 -> LegacyStateHolder()
            else -> BannerRepository(c_2.a(p1), p1.b(BannerRemoteDataSource::class, null, null))
        }
    }
}
