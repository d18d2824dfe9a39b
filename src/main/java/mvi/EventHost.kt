package mvi

import kotlinx.coroutines.flow.Flow

/** A view model that hands one-off events to its screen. */
interface EventHost<E> {
    val events: Flow<E>
}
