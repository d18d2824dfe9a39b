/*
 * Removes the value at an index by overwriting its slot in the map's array with a shared marker
 * and setting a flag, returning the previous value, or null with no change when none is found.
 */
package app.welrivia

import u.u0_2
import u.v0_2

object ArrayMapUtils {
    @JvmStatic fun <T> removeValueAt(
        arrayMap: u0_2<T>,
        index: Int
    ): T? {
        val prevValue: T = arrayMap.d(index) ?: return null
        // Mark the entry for this key as deleted
        val hashes: IntArray = arrayMap.b
        val idx: Int = v.a_2.a(arrayMap.d, index, hashes)
        if (idx >= 0) {
            val array: Array<Any?> = arrayMap.c
            if (array[idx] !== v0_2.a) {
                array[idx] = v0_2.a
                arrayMap.a = true
            }
        }

        return prevValue
    }
}
