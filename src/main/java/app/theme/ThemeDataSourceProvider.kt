package app.theme

import app.util2.AssetLoader
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Lambda to expose the AssetLoader from Koin.
 */
internal class ThemeDataSourceProvider(
    private val manager: ThemeManager
) : Function0<Any> {
    /**
     * Returns the asset loader via Koin.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any {
        // Relies on ThemeManager being a KoinComponent; the lookup scope comes from it.
        val component: KoinComponent = manager
        // Scoped components resolve from their own scope, others from the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A fresh lookup runs on each invoke; null qualifier and parameters select the unqualified
        // AssetLoader definition.
        return scope.get(AssetLoader::class, null, null)
    }
}
