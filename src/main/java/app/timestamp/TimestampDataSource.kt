package app.timestamp

/** When each piece of downloaded content was stored (`content_timestamp`), to know when it is stale. */
interface TimestampDataSource {

    /** Null when the content was never stored. */
    suspend fun getTimestamp(contentId: String): Long?

    suspend fun insertTimestamp(contentId: String, timestamp: Long)

    /** Called for content that was removed: its timestamps go with it. */
    suspend fun saveTimestamps(contentIds: List<String>)
}
