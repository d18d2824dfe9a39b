/*
 * Kind 0 ignores the receiver and returns an IntBoolPair.Mode argument's value. Any other kind
 * builds a ContextService from the Koin scope's Android context and its resolved Configuration
 * wrapped in a ConfigAdapter.
 */
package app.definitions

import adapters.ConfigAdapter
import config.Configuration
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import services.ContextService
import style.IntBoolPair

class ServiceFactory(private val kind: Int) : (Any?, Any?) -> Any? {
	override fun invoke(receiver: Any?, argument: Any?): Any? {
		when (kind) {
			0 -> {
				return (argument as IntBoolPair.Mode).value
			}
			else -> {
				val scope = receiver as Scope
				val configuration = scope.get<Configuration>()
				return ContextService(scope.androidContext(), ConfigAdapter(configuration))
			}
		}
	}
}
