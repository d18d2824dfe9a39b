/*
 * Walks an ordered set from its first element by following each element's next link in the map.
 * The count ends iteration after map.size elements, so the end Sentinel is never returned.
 */
package app.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class OrderedSetIterator<E>(
    private var nextKey: Any?,
    private val map: Map<E, Link>
) : Iterator<E> {
    private var count = 0

    override fun hasNext(): Boolean = count < map.size

    override fun next(): E {
        if (hasNext()) {
            val result = nextKey
            count += 1
            val link = map[result]
            // A missing entry means the element can no longer be found under its current hash.
            if (link == null) {
                throw ConcurrentModificationException(
                    "Hash code of an element ($result) has changed after it was added to the " +
                        "persistent set."
                )
            }
            nextKey = link.next
            return result as E
        }
        throw NoSuchElementException()
    }
}
