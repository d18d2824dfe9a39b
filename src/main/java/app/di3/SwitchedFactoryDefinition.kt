package app.di3

import analytics.interactor.AnalyticsTracker
import app.banner.GarmeLixProvider
import app.data.store.KeyValueStore
import app.interactor.KeyboardThemeInteractor
import app.keyboard.theme3.SelectUserKeyboardThemeUseCase
import app.locale.ModuleProvider
import app.service.state.KeyboardEditorRepository
import app.state.RequestSource
import app.unlock.ThemeUnlockRepository
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

// kind selects which of the two factory definitions this instance builds
internal class SwitchedFactoryDefinition(private val kind: Int) : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Only kind 0 builds the theme use case. Every other value, negatives included, builds the
        // banner provider, so an unexpected kind is never rejected here.
        return when (kind) {
            // The six lookups are positional and must stay in the constructor's parameter order.
            0 -> SelectUserKeyboardThemeUseCase(p1.b(ModuleProvider::class, null, null), p1.b(KeyboardEditorRepository::class, null, null), p1.b(AnalyticsTracker::class, null, null), p1.b(RequestSource::class, null, null), p1.b(KeyboardThemeInteractor::class, null, null), p1.b(ThemeUnlockRepository::class, null, null))
            else -> GarmeLixProvider(p1.b(KeyValueStore::class, null, null))
        }
    }
}
