package app.di3

import font.mapping.UnicodeFontLoaderImpl
import injection.FactoryScope
import parameters.ParametersHolder

// Factory for UnicodeFontLoaderImpl — resolves ResourceProvider and Gson from scope
class GsonStoreFactory : Function2<FactoryScope, ParametersHolder, UnicodeFontLoaderImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): UnicodeFontLoaderImpl {
        // Each scope.get() takes its type from the matching constructor parameter; params is
        // ignored.
        return UnicodeFontLoaderImpl(scope.get(), scope.get())
    }
}
