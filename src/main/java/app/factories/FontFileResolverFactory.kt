package app.factories

import app.clipboard.service.ClipboardCopier
import app.loader.FontFileResolver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the FontFileResolver, the clipboard copier, on the app context. Registered as a factory,
 * so each request gets a new one.
 */
class FontFileResolverFactory(val kind: Int) : (Scope, ParametersHolder) -> FontFileResolver {
    override fun invoke(scope: Scope, params: ParametersHolder): FontFileResolver =
        ClipboardCopier(scope.androidContext())
}
