package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-off events (navigation, messages) of a view model: the view model sends them, the screen
 * observes them. View models implement it by delegating to a [SingleEventChannel].
 */
interface EffectChannel<E> {
    fun observeEvents(): Flow<E>

    fun E.send()

    fun E.sendEvent() = send()
}

/** The event channel under the name some view models implement. */
typealias SingleEventObserver<E> = EffectChannel<E>

/**
 * One-off effects of a view model, published as [effects]; the view model emits them with
 * [emitEffect] (usually into a [SingleEventChannel] it holds).
 */
interface EventChannel<E> {
    val effects: Flow<E>

    fun E.emitEffect()
}

/** Makes the buffered channel a view model keeps its one-off effects in. */
fun <E> EffectChannel(): SingleEventChannel<E> = SingleEventChannel()

/**
 * Buffers the events until the screen collects them; each event is delivered once.
 */
class SingleEventChannel<E> : EffectChannel<E> {
    val channel = Channel<E>(Channel.BUFFERED)

    val flow: Flow<E> = channel.receiveAsFlow()

    override fun observeEvents(): Flow<E> = flow

    override fun E.send() {
        channel.trySend(this)
    }
}
