/*
 * A fixed corner size: resolve ignores packedSize and returns the result of density.T0 on size.
 * The hash uses only size, and toString gives "CornerSize(size = 4.0.dp)" for size 4f.
 */
package ui.shape.corner

import c3.d_2
import c3.h_2
import app.lifecycle.support.x1_2

class AbsoluteCornerSize(
    val size: Float
) : CornerSize, x1_2 {

    override fun resolve(packedSize: Long, density: d_2): Float {
        return density.T0(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbsoluteCornerSize) return false
        if (!h_2.c(this.size, other.size)) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }
}
