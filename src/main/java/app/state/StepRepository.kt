package app.state

/**
 * Apart from isCompleted, every operation suspends and returns Any?, so callers need a coroutine
 * and must cast any result.
 */
interface StepRepository {
    fun isCompleted(): Boolean
    suspend fun start(beginTime: Long): Any?
    suspend fun updateStatus(setStatus: Boolean): Any?
    suspend fun load(): Any?
    suspend fun save(): Any?
    suspend fun reset(): Any?
    suspend fun skip(): Any?
    suspend fun complete(): Any?
    suspend fun next(): Any?
    suspend fun previous(): Any?
    suspend fun check(): Any?
    suspend fun refresh(): Any?
    suspend fun finish(): Any?
}
