/*
 * Returns a new GlideTypingManager for Koin on each invocation; the scope and parameters go
 * unused.
 */
package app.di3

import app.gesture.GlideTypingManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GlideTypingManagerDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        GlideTypingManager()
}
