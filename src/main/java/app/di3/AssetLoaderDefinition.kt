package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidApplication
import app.util2.AssetLoader

internal class AssetLoaderDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // No class-keyed lookup is made here; p1.androidApplication() supplies the only argument.
        return AssetLoader(p1.androidApplication())
    }
}
