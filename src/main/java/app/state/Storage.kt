package app.state

/**
 * reset is the only member that does not suspend, so it can be called outside a coroutine.
 */
interface Storage {
    val key: String
    suspend fun store(): Any?
    suspend fun fetch(): Any?
    suspend fun update(): Any?
    suspend fun remove(): Any?
    suspend fun load(): Any?
    suspend fun save(): Any?
    suspend fun clear(): Any?
    suspend fun sync(): Any?
    suspend fun refresh(): Any?
    fun reset()
}
