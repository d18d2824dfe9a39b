package amplitude

/** The analytics backend's remote settings, fetched at start. */
interface AmplitudeConfigRepository {
    suspend fun fetch()
}
