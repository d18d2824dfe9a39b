/*
 * Pairs c_2 bounds with a density, converts back to an Android Rect and compares by both fields.
 */
package app.window.metrics

import android.graphics.Rect
import f7.c_2

class WindowMetrics2(val bounds: c_2, val density: Float) {

    constructor(density: Float, bounds: Rect) : this(c_2(bounds), density)

    fun toRect(): Rect {
        // The fields are read as left, top, right and bottom, the order Rect's constructor takes.
        return Rect(bounds.a, bounds.b, bounds.c_5, bounds.d)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals this one.
        if (other?.javaClass != this.javaClass) return false
        other as WindowMetrics2
        if (bounds != other.bounds) return false
        if (density != other.density) return false
        return true
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$bounds, density=$density)"
    }

}
