package app.actions

/**
 * This is the package's own suspend emit contract, not kotlinx's FlowCollector.
 */
internal fun interface FlowCollector<T> {
    suspend fun emit(value: T)
}
