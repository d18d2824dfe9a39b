/*
 * Koin definition that builds TemplateRepositoryImpl from four scope lookups. The lookups still
 * key on DeviceAdvertisementProvider and DeviceCountryCodeProvider, because the import aliases
 * only rename those types inside this file.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.context2.DeviceAdvertisementProvider as AdvertisementProvider
import app.context2.DeviceCountryCodeProvider as CountryCodeProvider
import app.device.DeviceInfoProvider
import app.device.TemplateRepositoryImpl
import app.locale.LanguageProvider

internal class TemplateRepositoryDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return TemplateRepositoryImpl(p1.get(AdvertisementProvider::class, null, null), p1.get(CountryCodeProvider::class, null, null), p1.get(LanguageProvider::class, null, null), p1.get(DeviceInfoProvider::class, null, null))
    }
}
