/*
 * Creates a MessageRepository from a single dependency that the Koin scope resolves by its
 * declared type.
 */
package app.di3

import app.chat.repository.MessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MessageRepositorySingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        MessageRepository(
            scope.get()
        )
}
