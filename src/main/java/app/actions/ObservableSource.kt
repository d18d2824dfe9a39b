/*
 * Functional contract for anything that exposes a flow of T.
 */
package app.actions

import kotlinx.coroutines.flow.Flow

internal fun interface ObservableSource<T> {
    fun observe(): Flow<T>
}
