/*
 * Holds the touch state for one gesture: the recorded positions, the start time and an undecided
 * flag. It also keeps a list of listeners and the index of the active pointer. reset returns all
 * of this state to its initial values.
 */
package app.gesture

import android.content.Context
import app.ui.permission.dpToPxFloat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class GestureTracker(
    context: Context
) {

    data class Position(val x: Float, val y: Float)

    /**
     * reset puts isActuallyGesture back to null and startTime back to 0.
     */
    data class PointerData(
        val positions: ArrayList<Position>,
        var startTime: Long = 0L,
        var isActuallyGesture: Boolean? = null
    )

    val pointerData = PointerData(arrayListOf())

    val keyWidth = context.resources.getDimension(R.dimen.key_width).dpToPxFloat()

    val listeners: ArrayList<GestureListener> = arrayListOf()

    /**
     * A value of -1 means no pointer is active; reset restores it.
     */
    var activePointerIndex = -1

    /**
     * Clears the shared PointerData in place, so anything holding pointerData sees the change. The
     * listeners are kept.
     */
    fun reset() {
        pointerData.positions.clear()
        pointerData.startTime = 0L
        pointerData.isActuallyGesture = null
        activePointerIndex = -1
    }

    companion object {
        // Key codes of delete, shift and space
        val ignoredKeyCodes = arrayOf(
            -5,
            -1,
            32
        )
    }
}
