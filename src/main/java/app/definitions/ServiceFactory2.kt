package app.definitions

import app.actions.NavigationFlowCollector
import app.screen.tracking.ScreenStateActivityCallback
import org.koin.core.scope.Scope

/**
 * Variant 0 saves a [TextTag] as its value; any other variant creates the
 * [ScreenStateActivityCallback] from the Koin scope.
 */
class ServiceFactory2(val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
            else -> {
                // Koin's get throws if this scope cannot resolve a NavigationFlowCollector.
                val scope = first as Scope
                ScreenStateActivityCallback(scope.get<NavigationFlowCollector>())
            }
        }
    }
}
