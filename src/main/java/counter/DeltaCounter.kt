/*
 * A mutable integer counter that starts at zero. As a data class, equality and copies go by count.
 */
package counter

data class DeltaCounter(
    var count: Int = 0
)
