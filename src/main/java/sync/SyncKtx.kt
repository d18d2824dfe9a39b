package sync

suspend fun <T> upsert(
    items: List<T>,
    block: suspend (List<T>) -> List<Long>,
    onResult: suspend (List<T>) -> Unit
) {
    // Ids are matched to items by position; extras in either list are dropped.
    val result = block(items)

    // Items whose returned row id is -1 were not inserted
    val itemsToProcess = items
        .zip(result)
        .mapNotNull { pair -> pair.first.takeIf { pair.second == -1L } }

    if (itemsToProcess.isEmpty()) return

    onResult(itemsToProcess)
}
