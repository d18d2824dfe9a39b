/*
 * Groups a head item with prioritized and other lists. Size, emptiness and membership cover only
 * the two lists, and iteration yields other before prioritized.
 */
package app.keyboard.popup

class PrioritizedList<T>(val head: T?, val prioritized: List<T>, val other: List<T>) : Collection<T> {
    override val size: Int
        get() = prioritized.size + other.size

    override fun contains(element: T): Boolean = prioritized.contains(element) || other.contains(element)

    override fun containsAll(elements: Collection<T>): Boolean = (other + prioritized).containsAll(elements)

    override fun isEmpty(): Boolean = prioritized.isEmpty() && other.isEmpty()

    override fun iterator(): Iterator<T> = (other + prioritized).listIterator()

    /**
     * With prioritized size 2 and other size 3, get(-2) is prioritized[1], get(2) is other[2], and
     * get(-3) or get(3) is null.
     */
    fun get(i: Int): T? =
        when {
            i < other.size && i >= -prioritized.size -> {
                when (i) {
                    -1 -> prioritized[0]
                    -2 -> prioritized[1]
                    -3 -> prioritized[2]
                    else -> other.getOrNull(i)
                }
            }
            else -> null
        }

    companion object
}
