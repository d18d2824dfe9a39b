/*
 * A single-method suspending sink for values of type T.
 */
package app.actions

fun interface FlowCollector<T> {
    suspend fun emit(value: T)
}
