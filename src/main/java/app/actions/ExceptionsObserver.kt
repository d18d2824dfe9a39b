/*
 * One shared throwable flow receives both direct emit calls and exceptions from the handlers this
 * class creates. observe reads that flow. With no replay or buffer, an exception reaches only
 * collectors subscribed when it is sent.
 */
package app.actions

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class ExceptionsObserver : ExceptionSource, ExceptionObserver {

    internal val scope = MainScope()
    internal val exceptionChannel = MutableSharedFlow<Throwable>()

    override fun observe(): Flow<Throwable> = exceptionChannel.asSharedFlow()

    override suspend fun emit(value: Throwable) = exceptionChannel.emit(value)

    override fun getExceptionHandler(doOnError: NoOpAction) = ExceptionHandlerImpl(doOnError, this)

}
