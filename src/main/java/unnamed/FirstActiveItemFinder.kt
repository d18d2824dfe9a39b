/*
 * Callable that returns the first item whose b.c() returns true, or null if none does.
 */
package unnamed

import f2.u0_2

class FirstActiveItemFinder(
    private val items: List<u0_2>
) : () -> u0_2? {
    override fun invoke(): u0_2? =
        items.firstOrNull { it.b.c() }
}
