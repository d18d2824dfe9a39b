package counter2

/**
 * get may return null, so callers must handle it; update says whether the write succeeded.
 */
interface CounterRepository {
    fun get(): Int?
    fun update(count: Int): Boolean
    suspend fun load(): Int
}
