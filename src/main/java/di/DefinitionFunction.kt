package di

import app.config.ScopeProvider
import app.data.DataManager
import app.storage.ContextFileResolver

/**
 * A kind of 0 creates a ContextFileResolver, and every other kind creates a ScopeProvider.
 */
internal class DefinitionFunction(val kind: Int) : Function2<g70.b_2, c70.a_2, Any> {
	
	override fun invoke(scope : g70.b_2, params : c70.a_2) : Any {
		// Any value other than 0, including negative values, takes the ScopeProvider branch.
		return when(kind) {
			0 -> ContextFileResolver(p60.c_2.b(scope))
			else -> ScopeProvider(scope.b(DataManager::class, null, null) as DataManager)
		}
	}
}
