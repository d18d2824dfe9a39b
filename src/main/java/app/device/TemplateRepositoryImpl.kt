/*
 * DeviceInfoProvider assembled from advertisement, country code, language and script providers;
 * the class declares no body.
 */
package app.device

import app.context2.DeviceAdvertisementProvider
import app.context2.DeviceCountryCodeProvider
import app.locale.LanguageProvider

class TemplateRepositoryImpl(
    private val deviceAdvertisementProvider: DeviceAdvertisementProvider,
    private val deviceCountryCodeProvider: DeviceCountryCodeProvider,
    private val appLanguageCodeProvider: LanguageProvider,
    private val deviceScriptCodeProvider: ScriptCodeProvider,
) : DeviceInfoProvider
