package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.touch

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent

/**
 * Reports drags: the focus (mean of the fingers down) and how far it moved since the last report.
 * A finger going down or up mid-drag moves the focus without counting as a move.
 */
class MoveGestureDetector(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val listener: MoveGestureListener
) {

    open class MoveGestureListener {
        open fun onMoveBegin(detector: MoveGestureDetector): Boolean = true
        open fun onMove(detector: MoveGestureDetector): Boolean = false
        open fun onMoveEnd(detector: MoveGestureDetector) {}
    }

    /** The focus now, in px. */
    val currentFocus = PointF()

    /** The focus's move since the last accepted onMove, in px. */
    val focusDelta = PointF()

    private val previousFocus = PointF()
    private var inProgress = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                focusOf(event, -1, previousFocus)
                currentFocus.set(previousFocus)
                focusDelta.set(0f, 0f)
                inProgress = listener.onMoveBegin(this)
            }
            MotionEvent.ACTION_POINTER_DOWN -> focusOf(event, -1, previousFocus)
            MotionEvent.ACTION_POINTER_UP -> focusOf(event, event.actionIndex, previousFocus)
            MotionEvent.ACTION_MOVE -> if (inProgress) {
                focusOf(event, -1, currentFocus)
                focusDelta.set(currentFocus.x - previousFocus.x, currentFocus.y - previousFocus.y)
                if (listener.onMove(this)) previousFocus.set(currentFocus)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (inProgress) {
                focusOf(event, -1, currentFocus)
                listener.onMoveEnd(this)
                inProgress = false
            }
        }
        return true
    }

    /** Mean position of the pointers of [event], leaving out the one at [skipIndex]. */
    private fun focusOf(event: MotionEvent, skipIndex: Int, out: PointF) {
        var sumX = 0f
        var sumY = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i == skipIndex) continue
            sumX += event.getX(i)
            sumY += event.getY(i)
            count++
        }
        if (count > 0) out.set(sumX / count, sumY / count)
    }
}
