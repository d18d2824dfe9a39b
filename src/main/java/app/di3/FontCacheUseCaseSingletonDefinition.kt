/*
 * Creates FontCacheUseCase on top of the keyboard glide typing repository, which the Koin scope
 * supplies by the parameter's declared type.
 */
package app.di3

import app.keyboard.glidetyping.FontCacheUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FontCacheUseCaseSingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        FontCacheUseCase(
            keyboardGlideTypingRepository = scope.get()
        )
}
