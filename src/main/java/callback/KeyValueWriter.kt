package callback

interface KeyValueWriter {
    /**
     * Suspending write of one key/value pair; cache is passed through to the implementation.
     */
    suspend operator fun invoke(key: String, value: String, cache: Boolean)
}
