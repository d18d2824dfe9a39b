package app.widget.data

/**
 * Most results are typed Any?, so callers must cast them to the type they expect.
 */
interface WidgetFilterStore {

    suspend fun findFilterByName(data: String): Any?

    suspend fun findFilterByKey(filterId: String): Any?

    suspend fun findFilterById(): Any?

    fun clear(): Unit?

    suspend fun saveFilters(
        types: List<Any?>,
        items: List<Any?>,
        state: List<Any?>,
    ): Any?

    suspend fun deleteFilter(): Any?

    suspend fun loadFilterState(): Any?

    suspend fun fetchFilterPreview(data: String): Result<Any?>

    suspend fun applyFilterState(): Any?

    suspend fun resetFilterState(): Any?

    suspend fun updateFilterState(
        items: List<Any?>,
    ): Any?
}
