/*
 * Ties a ViewStateHolder to a state flow for the life of an owner. Every variant ends in
 * Flow.bindViewState; the StateProvider forms pass in its state flow. bindViewState launches in
 * lifecycleScope, and repeatOnLifecycle restarts the collection each time the owner reaches
 * minState again.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Renders each state of this flow with [holder] while [owner] is at least [minState]; collection
 * stops below it and ends with the owner, which clears the holder's last state for the next view.
 */
fun <S> Flow<S>.bindViewState(owner: LifecycleOwner, minState: Lifecycle.State, holder: ViewStateHolder<S>): Job =
    owner.lifecycleScope.launch {
        try {
            // This suspends until the owner is destroyed. It starts a fresh collect on each rise
            // to minState and cancels it on each drop below.
            owner.repeatOnLifecycle(minState) {
                // A restarted collection may replay the latest state, as a StateFlow does. render
                // compares it with lastState, so only changed properties are drawn again.
                collect { holder.render(it) }
            }
        } finally {
            // This runs on destruction or cancellation, so a holder reused by a recreated view
            // renders every property.
            holder.lastState = null
        }
    }

fun <S> Flow<S>.bind(owner: LifecycleOwner, minState: Lifecycle.State, holder: ViewStateHolder<S>): Job =
    bindViewState(owner, minState, holder)

fun <S> StateProvider<S>.bindViewState(owner: LifecycleOwner, minState: Lifecycle.State, holder: ViewStateHolder<S>): Job =
    state.bindViewState(owner, minState, holder)

fun <S> StateProvider<S>.bind(owner: LifecycleOwner, minState: Lifecycle.State, holder: ViewStateHolder<S>): Job =
    state.bindViewState(owner, minState, holder)

fun <S> StateProvider<S>.observeViewState(owner: LifecycleOwner, minState: Lifecycle.State, holder: ViewStateHolder<S>): Job =
    state.bindViewState(owner, minState, holder)

fun <S> StateProvider<S>.bindState(owner: LifecycleOwner, minState: Lifecycle.State, holder: ViewStateHolder<S>): Job =
    state.bindViewState(owner, minState, holder)

fun <S> StateProvider<S>.subscribe(owner: LifecycleOwner, minState: Lifecycle.State, holder: ViewStateHolder<S>): Job =
    state.bindViewState(owner, minState, holder)
