/*
 * Collects one-off events with lifecycle awareness. Every EffectChannel extension ends in
 * collectEvents, which launches in the lifecycle's coroutine scope and gates the flow with
 * flowWithLifecycle. The action therefore runs only while the lifecycle is at least minState, and
 * the job ends when the lifecycle is destroyed. receiveAsFlow hands each element to a single
 * collector, so two observers of one channel would split its events between them.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hands each event of this channel to [action] while [owner] is at least [minState]; the
 * collection ends with the owner.
 */
fun <E> EffectChannel<E>.observeEvents(
    owner: LifecycleOwner,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    action: (E) -> Unit
): Job = collectEvents(owner.lifecycle, minState, action)

/**
 * lifecycle.coroutineScope runs on the main dispatcher, so action runs on the main thread.
 */
fun <E> EffectChannel<E>.collectEvents(
    lifecycle: Lifecycle,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    action: (E) -> Unit
): Job = lifecycle.coroutineScope.launch {
    // Below minState the collection is cancelled and the events wait in the channel's buffer. For
    // example, with STARTED, an event sent after onStop reaches action after the next onStart.
    observeEvents().flowWithLifecycle(lifecycle, minState).collect { action(it) }
}

/**
 * This and the following owner-based names all route to observeEvents with the default STARTED
 * state.
 */
fun <E> EffectChannel<E>.observe(owner: LifecycleOwner, action: (E) -> Unit): Job = observeEvents(owner, action = action)

fun <E> EffectChannel<E>.observeEvent(owner: LifecycleOwner, action: (E) -> Unit): Job = observeEvents(owner, action = action)

fun <E> EffectChannel<E>.observeEffects(owner: LifecycleOwner, action: (E) -> Unit): Job = observeEvents(owner, action = action)

fun <E> EffectChannel<E>.handleEvents(owner: LifecycleOwner, action: (E) -> Unit): Job = observeEvents(owner, action = action)

fun <E> EffectChannel<E>.subscribeToEvent(owner: LifecycleOwner, action: (E) -> Unit): Job = observeEvents(owner, action = action)

fun <E> EffectChannel<E>.subscribe(owner: LifecycleOwner, action: (E) -> Unit): Job = observeEvents(owner, action = action)

fun <E> EffectChannel<E>.collectEvent(owner: LifecycleOwner, action: (E) -> Unit): Job = observeEvents(owner, action = action)

/**
 * Takes a Lifecycle directly instead of an owner, again with STARTED.
 */
fun <E> EffectChannel<E>.collectEventFlow(lifecycle: Lifecycle, action: (E) -> Unit): Job = collectEvents(lifecycle, action = action)

/** The same as [EffectChannel.collectEvent], with the channel passed first. */
@JvmName("collectEventOf")
fun <E> collectEvent(channel: EffectChannel<E>, owner: LifecycleOwner, action: (E) -> Unit): Job =
    channel.observeEvents(owner, action = action)

/** Hands each effect of the view model to [action] while [owner] is at least STARTED. */
fun <E> EventChannel<E>.observeEffects(owner: LifecycleOwner, action: (E) -> Unit): Job =
    owner.lifecycle.coroutineScope.launch {
        // Reads effects rather than observeEvents, with the same STARTED gating and the same
        // cancellation when the owner is destroyed.
        effects.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED).collect { action(it) }
    }
