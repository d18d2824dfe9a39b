/*
 * Turns a packed size and a density object into a corner value as a Float.
 */
package ui.shape.corner

import c3.d_2

interface CornerSize {
    fun resolve(
        packedSize: Long,
        density: d_2
    ): Float
}
