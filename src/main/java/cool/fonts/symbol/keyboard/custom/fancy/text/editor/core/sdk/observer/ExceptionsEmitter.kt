package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

/**
 * Collects the exceptions of the view models' coroutines: each handler it makes logs the
 * exception, publishes it on [exceptions] and then runs its onError action. The handler is asked
 * for under several names by the view models; all of them make the same handler.
 */
class ExceptionsEmitter {

    private val mutableExceptions = MutableSharedFlow<Throwable>(extraBufferCapacity = 64)

    val exceptions: SharedFlow<Throwable> = mutableExceptions.asSharedFlow()

    fun emit(throwable: Throwable) {
        Timber.e(throwable)
        mutableExceptions.tryEmit(throwable)
    }

    fun handle(throwable: Throwable) = emit(throwable)

    fun exceptionHandler(onError: () -> Unit = {}): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            emit(throwable)
            onError()
        }

    val coroutineExceptionHandler: CoroutineExceptionHandler
        get() = exceptionHandler()

    fun handler(onError: () -> Unit = {}) = exceptionHandler(onError)

    fun coroutineHandler(onError: () -> Unit = {}) = exceptionHandler(onError)

    fun createHandler(onError: () -> Unit = {}) = exceptionHandler(onError)

    fun toExceptionHandler(onError: () -> Unit = {}) = exceptionHandler(onError)

    fun asExceptionHandler(onError: () -> Unit = {}) = exceptionHandler(onError)

    fun getExceptionHandler(onError: () -> Unit = {}) = exceptionHandler(onError)

    fun defaultExceptionHandler(onError: () -> Unit = {}) = exceptionHandler(onError)
}
