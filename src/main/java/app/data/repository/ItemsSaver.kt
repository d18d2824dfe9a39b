/*
 * Abstraction for saving a batch of items from a coroutine.
 */
package app.data.repository

interface ItemsSaver {
    suspend fun saveItems(items: ArrayList<*>)
}
