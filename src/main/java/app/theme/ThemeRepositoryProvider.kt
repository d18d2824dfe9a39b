package app.theme

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.keyboard.interactor.KeyboardThemeInteractor

/**
 * Lambda to expose the KeyboardThemeInteractor from Koin.
 */
internal class ThemeRepositoryProvider(
    private val manager: ThemeManager
) : Function0<Any> {
    /**
     * Returns the theme interactor via Koin.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any {
        // This assignment compiles only because ThemeManager is a KoinComponent.
        val component: KoinComponent = manager
        // Scoped components resolve from their own scope, others from the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Looked up on every invoke and not cached here; null qualifier and parameters select the
        // default definition.
        return scope.get(KeyboardThemeInteractor::class, null, null)
    }
}
