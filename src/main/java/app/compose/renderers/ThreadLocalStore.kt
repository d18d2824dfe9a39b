/*
 * Holds one value per thread: the main thread uses a plain field, and other threads use a
 * SortedLongMap keyed by thread id inside an AtomicReference. Reads take no lock and see whichever
 * map was last published. Writes take the lock, then either overwrite an existing slot in place or
 * publish a new map built by withEntry.
 */
package app.compose.renderers

import java.util.concurrent.atomic.AtomicReference

class ThreadLocalStore<T> {
  val lock = Any()
  var value: T? = null
  val cache = AtomicReference(EmptyState)

  fun get(): T? {
    val currentThread = currentThreadId()
    if (currentThread == mainThreadId) {
      return value
    } else {
      val state = cache.get()
      val index = state.indexOfKey(currentThread)
      if (index >= 0) {
        val result = state.values[index]

        @Suppress("UNCHECKED_CAST")
        return result as T
      }
      return null
    }
  }

  fun set(newValue: T?) {
    val currentThread = currentThreadId()
    if (currentThread == mainThreadId) {
      value = newValue
    } else {
      synchronized(lock) {
        val state = cache.get()
        val index = state.indexOfKey(currentThread)
        if (index >= 0) {
          state.values[index] = newValue
        } else cache.set(state.withEntry(currentThread, newValue))
      }
    }
  }
}
