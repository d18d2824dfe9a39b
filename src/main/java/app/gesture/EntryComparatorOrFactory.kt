/*
 * Acts as a two-argument function whose job is picked by kind. Kind 0 compares two map entries by
 * their Float values. Any other kind builds a ContentUpdatingInteractorImpl from dependencies
 * resolved in a Koin scope.
 */
package app.gesture

import app.loader.FontCatalogSource
import app.keyboard.theme3.LoadAndSaveContentLocalizationValuesUseCase
import app.keyboard.theme3.LoadAndUpdateRaldeVanUseCase
import app.keyboard.theme3.FetchAndDownloadKeywordsUseCase
import app.keyboard.theme3.FetchAndDownloadTrueTypeFontsUseCase
import app.service.state.ServiceLifecycle
import app.loader.FontFamilySource
import app.content.ContentUpdatingInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments arrive untyped and each branch casts them, so passing the wrong objects for the chosen
 * kind fails with a cast exception when called.
 */
class EntryComparatorOrFactory(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(_a: Any?, _b: Any?): Any? = when (kind) {
        0 -> {
            val a = _a as Map.Entry<String, Float>
            val b = _b as Map.Entry<String, Float>
            // Orders entries by ascending value: entries holding 0.2 and 0.5 give a negative
            // result, so the 0.2 entry sorts first.
            a.value.compareTo(b.value)
        }
        else -> {
            // Each dependency is resolved from this scope with no qualifier and no parameters.
            val scope = _a as Scope
            val params = _b as ParametersHolder
            ContentUpdatingInteractorImpl(
                scope.get<ServiceLifecycle>(null, null),
                scope.get<FontCatalogSource>(null, null),
                scope.get<FontFamilySource>(null, null),
                scope.get<LoadAndUpdateRaldeVanUseCase>(null, null),
                scope.get<FetchAndDownloadTrueTypeFontsUseCase>(null, null),
                scope.get<FetchAndDownloadKeywordsUseCase>(null, null),
                scope.get<LoadAndSaveContentLocalizationValuesUseCase>(null, null),
            )
        }
    }
}
