package counter2

/**
 * Both get and update may return null, so callers must handle it.
 */
interface CounterRepository {
    fun get(): Int?
    fun update(count: Int): Boolean?
    suspend fun load()
}
