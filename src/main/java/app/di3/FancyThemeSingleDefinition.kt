/*
 * Koin definition creating a ThemeManager tied to the scope's Android application; p2 is ignored,
 * so every invocation builds an instance in the same way.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidApplication
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager

internal class FancyThemeSingleDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // ThemeManager takes only p1.androidApplication(), just as AssetLoader does.
        return ThemeManager(p1.androidApplication())
    }
}
