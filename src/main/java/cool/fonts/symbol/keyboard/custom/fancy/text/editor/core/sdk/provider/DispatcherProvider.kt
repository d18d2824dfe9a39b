package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's view models and workers run on, in one place so that they can be
 * replaced together.
 */
open class DispatcherProvider {

    open fun io(): CoroutineDispatcher = Dispatchers.IO

    open fun main(): CoroutineDispatcher = Dispatchers.Main

    open fun default(): CoroutineDispatcher = Dispatchers.Default

    /** The context background work runs in. */
    open fun coroutineContext(): CoroutineContext = io()

    val ioContext: CoroutineContext get() = io()
}
