package app.async.suspend

interface SuspendAction {
    /**
     * It suspends, so callers must invoke it from a coroutine.
     */
    suspend fun execute()
}
