/*
 * Keeps a persistent set that remembers insertion order. The map links each element to its
 * previous and next neighbours, and first and last mark the ends of the chain. Every add or remove
 * builds a new instance over an updated map and leaves this one unchanged, and iteration follows
 * the chain from first.
 */
package app.persistent

import counter.Sentinel
import immutable.PersistentSet
import kotlin.collections.i_2
import trie.PersistentHashMap

internal class PersistentOrderedSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<E, Link>,
) : i_2<E>(), PersistentSet<E> {

    override val size: Int get() = map.size

    override fun add(element: E): PersistentOrderedSet<E> {
        // Adding an element that is already present returns this set, so the element keeps its
        // original position.
        if (map.containsKey(key = element)) {
            return this
        }
        return if (isEmpty()) {
            PersistentOrderedSet(
                first = element,
                last = element,
                map = map.put(key = element, value = Link())
            )
        } else {
            val oldLast = last
            // The old last element's link is rewritten to point forward to the new one. For
            // example, adding c to a, b sets b's next to c and c's prev to b.
            val oldLastLink = map[oldLast]!!
            PersistentOrderedSet(
                first = first,
                last = element,
                map =
                map
                    .put(key = oldLast as E, value = Link(prev = oldLastLink.prev, next = element))
                    .put(element, Link(prev = oldLast, next = Sentinel)),
            )
        }
    }

    override fun contains(element: E): Boolean {
        return map.containsKey(key = element)
    }

    override fun iterator(): Iterator<E> = OrderedSetIterator(nextKey = first, map = map)

    override fun remove(element: E): PersistentOrderedSet<E> {
        var tempMap = map
        val link = tempMap[element] ?: run {
            return this
        }
        val prev = link.prev
        val next = link.next
        // Remove the entry straight from the trie; an emptied trie becomes the shared empty map.
        val node = tempMap.node
        val newNode = node.remove(element.hashCode(), 0, element)
        // Only a changed root node counts as a removal, so the size drops by one.
        if (node !== newNode) {
            tempMap = if (newNode == null) {
                PersistentHashMap.EMPTY
            } else {
                PersistentHashMap(newNode, tempMap.size - 1)
            }
        }
        // Neighbours are relinked around the gap: removing b from a, b, c sets a's next to c and
        // c's prev to a. Removing the only element leaves both ends as Sentinel.
        if (prev !== Sentinel) {
            val prevLink = tempMap[prev]!!
            tempMap = tempMap.put(prev as E, Link(prev = prevLink.prev, next = next))
        }
        if (next !== Sentinel) {
            val nextLink = tempMap[next]!!
            tempMap = tempMap.put(next as E, Link(prev = prev, next = nextLink.next))
        }
        return PersistentOrderedSet(
            first = if (prev === Sentinel) next else first,
            last = if (next === Sentinel) prev else last,
            map = tempMap,
        )
    }

    companion object {
        val EMPTY: PersistentOrderedSet<Any?> =
            PersistentOrderedSet(first = Sentinel, last = Sentinel, map = PersistentHashMap.EMPTY)
    }
}
