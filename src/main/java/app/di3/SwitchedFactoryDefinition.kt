/*
 * One Koin definition class serves two factories, chosen by the constructor's kind: 0 builds
 * SelectUserKeyboardThemeContentAfterCreatingUseCase from six scope lookups, and any other value
 * builds GarmeLixProvider from KeyValueStore. Kind is fixed per instance, so each registration
 * needs its own instance.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics.interactor.AnalyticsTracker
import app.banner.GarmeLixProvider
import app.data.store.KeyValueStore
import app.keyboard.interactor.KeyboardThemeInteractor
import app.keyboard.theme3.SelectUserKeyboardThemeContentAfterCreatingUseCase
import app.locale.ModuleProvider
import app.service.state.KeyboardEditorRepository
import app.state.RequestSource
import app.keyboard.mapper.KeyboardUserThemeDomainMapper

// kind selects which of the two factory definitions this instance builds
internal class SwitchedFactoryDefinition(private val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Only 0 is matched; kind 1 and kind 7 both reach else and yield GarmeLixProvider, and
        // only the chosen branch performs lookups.
        return when (kind) {
            // The six dependencies are resolved left to right in constructor order.
            0 -> SelectUserKeyboardThemeContentAfterCreatingUseCase(p1.get(ModuleProvider::class, null, null), p1.get(KeyboardEditorRepository::class, null, null), p1.get(AnalyticsTracker::class, null, null), p1.get(RequestSource::class, null, null), p1.get(KeyboardThemeInteractor::class, null, null), p1.get(KeyboardUserThemeDomainMapper::class, null, null))
            else -> GarmeLixProvider(p1.get(KeyValueStore::class, null, null))
        }
    }
}
