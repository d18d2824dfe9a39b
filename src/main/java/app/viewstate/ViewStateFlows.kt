/*
 * Gives the core view-state binder several extension names for the screens to call: each function
 * here passes its flow, owner, lifecycle state and holder straight to the core bindViewState and
 * returns its Job.
 */
package app.viewstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.bindViewState as bindHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** The holder built with ViewStateBinder.Builder, as these screens import it. */
typealias ViewStateBinder<S> = cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateBinder<S>

/** Renders each state of this flow with [watcher] while [currentOwner] is at least [minActiveState]. */
fun <S> Flow<S>.watch(currentOwner: LifecycleOwner, minActiveState: Lifecycle.State, watcher: ViewStateHolder<S>): Job =
    bindHolder(currentOwner, minActiveState, watcher)

/**
 * Same forwarding as watch; only the function name and the state parameter's name differ.
 */
fun <S> Flow<S>.observeState(currentOwner: LifecycleOwner, lifecycleState: Lifecycle.State, watcher: ViewStateHolder<S>): Job =
    bindHolder(currentOwner, lifecycleState, watcher)

fun <S> Flow<S>.collectState(currentOwner: LifecycleOwner, minActiveState: Lifecycle.State, watcher: ViewStateHolder<S>): Job =
    bindHolder(currentOwner, minActiveState, watcher)

fun <S> Flow<S>.collect(currentOwner: LifecycleOwner, minActiveState: Lifecycle.State, watcher: ViewStateHolder<S>): Job =
    bindHolder(currentOwner, minActiveState, watcher)

/**
 * Shares its name with the core function, which is why that one is imported as bindHolder; this
 * body calls the core function, not itself.
 */
fun <S> Flow<S>.bindViewState(currentOwner: LifecycleOwner, minActiveState: Lifecycle.State, watcher: ViewStateHolder<S>): Job =
    bindHolder(currentOwner, minActiveState, watcher)
