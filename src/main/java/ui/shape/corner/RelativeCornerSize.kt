/*
 * A corner size given as a percentage of a value that i_2.b takes from the packed size. Values
 * outside 0..100 go to a_2.a with a message, and equality compares percent with Float.compareTo.
 */
package ui.shape.corner

import app.util.a_2
import c3.d_2
import app.lifecycle.support.x1_2
import o1.i_2

class RelativeCornerSize (
    val percent: Float
) : CornerSize, x1_2 {
    init {
        if (percent < 0f || percent > 100f) {
            a_2.a("The percent should be in the range of [0, 100]")
        }
    }
    /**
     * For example, percent 50 and an i_2.b result of 40 give 50 / 100 * 40 = 20.
     */
    override fun resolve(packedSize: Long, density: d_2): Float {
        return percent / 100f * i_2.b(packedSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RelativeCornerSize) return false
        // Float.compareTo treats 0.0 and -0.0 as different and treats NaN as equal to NaN, which
        // matches Float.hashCode below.
        if (this.percent.compareTo(other.percent) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
