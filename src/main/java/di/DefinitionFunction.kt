/*
 * Koin definition function chosen by kind. A value of 0 builds a ContextFileResolver over the
 * Android context. Any other value builds a ScopeProvider from the resolved ModuleProvider.
 */
package di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import app.config.ScopeProvider
import app.locale.ModuleProvider
import app.storage.ContextFileResolver

internal class DefinitionFunction(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
	
	override fun invoke(scope : Scope, params : ParametersHolder) : Any {
		return when(kind) {
			0 -> ContextFileResolver(scope.androidContext())
			else -> ScopeProvider(scope.get(ModuleProvider::class, null, null) as ModuleProvider)
		}
	}
}
