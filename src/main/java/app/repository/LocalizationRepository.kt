package app.repository

/**
 * Every operation returns Any, so callers must cast each result themselves.
 */
interface LocalizationRepository {
    suspend fun fetchRequest() : Any
    suspend fun fetchContent() : Any
    suspend fun fetchDetail() : Any

    suspend fun save() :Any
    suspend fun delete() :Any

}
