package app.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import app.keyboard.settings.DistanceThreshold
import app.keyboard.settings.VelocityThreshold
import view.Pointer2
import view.PointerMap
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Swipes over the keyboard: the detector follows each finger from touch down and reports to its
 * listener a swipe in one of eight directions when the finger is lifted after moving far and fast
 * enough (moves are reported by the keyboard view itself, in units of unitWidth).
 */
object SwipeGesture {

    enum class Direction { UP_LEFT, UP, UP_RIGHT, LEFT, RIGHT, DOWN_LEFT, DOWN, DOWN_RIGHT }

    enum class Type { TOUCH_UP, TOUCH_MOVE }

    data class Event(
        val direction: Direction,
        val type: Type,
        val pointerId: Int,
        val absUnitCountX: Int,
        val absUnitCountY: Int,
        val unitCountX: Int,
        val unitCountY: Int,
    )

    fun interface Listener {
        fun onSwipe(event: Event): Boolean
    }

    /** Where a finger went down and was last reported, in swipe units since then. */
    class GesturePointer : Pointer2() {
        var firstX = 0f
        var firstY = 0f
        var lastX = 0f
        var lastY = 0f
        var absUnitCountX = 0
        var absUnitCountY = 0

        override fun reset() {
            super.reset()
            firstX = 0f
            firstY = 0f
            lastX = 0f
            lastY = 0f
            absUnitCountX = 0
            absUnitCountY = 0
        }
    }

    class Detector(val context: Context, val listener: Listener) {
        /** Pixels a finger must move for a swipe. */
        var distanceThreshold: Double = distanceThresholdOf(context, DistanceThreshold.NORMAL)

        /** Pixels of one swipe unit. */
        var unitWidth: Double = distanceThreshold / 4.0

        /** Pixels per second a finger must move for a swipe. */
        var velocityThreshold: Double = velocityThresholdOf(context, VelocityThreshold.NORMAL)

        val velocityTracker: VelocityTracker = VelocityTracker.obtain()

        val pointerMap = PointerMap { GesturePointer() }

        fun onTouchDown(event: MotionEvent, pointer: Pointer2) {
            if (pointerMap.findById(pointer.trackingId) == null) velocityTracker.clear()
            velocityTracker.addMovement(event)
            val data = pointerMap.acquire(pointer.trackingId, pointer.slot) ?: return
            data.firstX = event.getX(pointer.slot)
            data.firstY = event.getY(pointer.slot)
            data.lastX = data.firstX
            data.lastY = data.firstY
        }

        /** Reports a swipe when the finger moved far and fast enough; true when one was reported. */
        fun onTouchUp(event: MotionEvent, pointer: Pointer2): Boolean {
            val data = pointerMap.findById(pointer.trackingId) ?: return false
            velocityTracker.addMovement(event)
            velocityTracker.computeCurrentVelocity(1000)
            val dx = event.getX(pointer.slot) - data.firstX
            val dy = event.getY(pointer.slot) - data.firstY
            val velocityX = velocityTracker.getXVelocity(pointer.trackingId)
            val velocityY = velocityTracker.getYVelocity(pointer.trackingId)
            pointerMap.release(pointer.trackingId)
            val far = abs(dx) >= distanceThreshold || abs(dy) >= distanceThreshold
            val fast = abs(velocityX) >= velocityThreshold || abs(velocityY) >= velocityThreshold
            if (!far || !fast) return false
            val unitCountX = (dx / unitWidth).toInt()
            val unitCountY = (dy / unitWidth).toInt()
            return listener.onSwipe(
                Event(detectDirection(dx, dy), Type.TOUCH_UP, pointer.trackingId, unitCountX, unitCountY, unitCountX, unitCountY)
            )
        }

        fun onTouchCancel(pointer: Pointer2) {
            pointerMap.release(pointer.trackingId)
        }

        companion object {
            /** One of eight directions, each covering 45 degrees around its axis (y grows downwards). */
            fun detectDirection(dx: Float, dy: Float): Direction {
                val angle = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).let { if (it < 0) it + 360 else it }
                return when (((angle + 22.5) / 45.0).toInt() % 8) {
                    0 -> Direction.RIGHT
                    1 -> Direction.DOWN_RIGHT
                    2 -> Direction.DOWN
                    3 -> Direction.DOWN_LEFT
                    4 -> Direction.LEFT
                    5 -> Direction.UP_LEFT
                    6 -> Direction.UP
                    else -> Direction.UP_RIGHT
                }
            }
        }
    }

    fun distanceThresholdOf(context: Context, threshold: DistanceThreshold): Double =
        (threshold.dp * context.resources.displayMetrics.density).toDouble()

    fun velocityThresholdOf(context: Context, threshold: VelocityThreshold): Double =
        (threshold.dpPerSecond * context.resources.displayMetrics.density).toDouble()
}
