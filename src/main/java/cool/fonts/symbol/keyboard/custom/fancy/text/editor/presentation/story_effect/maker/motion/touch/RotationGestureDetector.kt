/*
 * Tracks the vector between the first two fingers of a touch stream and hands it to the listener
 * on every move while a rotation is in progress. The second finger going down sets the starting
 * vector. Each move fills the current vector. The starting vector moves forward only when onRotate
 * returns true, so a move the listener turns down is measured again from the same start. Lifting
 * any finger ends the rotation.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.touch

import android.content.Context
import android.view.MotionEvent

/**
 * Reports two-finger rotations: the vector from the first to the second finger at the last report
 * (prevFingerDiff) and now (currFingerDiff); the listener derives the angle from the two.
 */
class RotationGestureDetector(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val listener: RotationGestureListener
) {

    open class RotationGestureListener {
        open fun onRotate(detector: RotationGestureDetector): Boolean = false
    }

    var prevFingerDiffX = 0f
        private set
    var prevFingerDiffY = 0f
        private set
    var currFingerDiffX = 0f
        private set
    var currFingerDiffY = 0f
        private set

    private var inProgress = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Only the second finger starts a rotation. A third finger going down keeps the start
            // vector and state as they are.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                prevFingerDiffX = event.getX(1) - event.getX(0)
                prevFingerDiffY = event.getY(1) - event.getY(0)
                inProgress = true
            }
            MotionEvent.ACTION_MOVE -> if (inProgress && event.pointerCount >= 2) {
                currFingerDiffX = event.getX(1) - event.getX(0)
                currFingerDiffY = event.getY(1) - event.getY(0)
                // On false, prev stays put, so the next report measures the whole turn from the
                // last accepted vector.
                if (listener.onRotate(this)) {
                    prevFingerDiffX = currFingerDiffX
                    prevFingerDiffY = currFingerDiffY
                }
            }
            // Lifting any finger, a third one too, stops reports until a finger goes down as the
            // second one again.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> inProgress = false
        }
        return true
    }
}
