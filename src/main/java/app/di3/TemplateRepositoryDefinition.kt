package app.di3

import app.context2.AdvertisementProvider
import app.context2.CountryCodeProvider
import app.device.DeviceInfoProvider
import app.device.TemplateRepositoryImpl
import app.locale.LanguageProvider
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

internal class TemplateRepositoryDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // The four lookups run left to right in constructor order, so one that throws stops
        // construction before the repository exists.
        return TemplateRepositoryImpl(p1.b(AdvertisementProvider::class, null, null), p1.b(CountryCodeProvider::class, null, null), p1.b(LanguageProvider::class, null, null), p1.b(DeviceInfoProvider::class, null, null))
    }
}
