package app.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.gesture2.TrackPadController

/**
 * Feeds a view's touches to a track pad's pinch and fling/scroll detectors (kind 1, the crop
 * overlay's pad); the pad consumes every touch.
 */
class ViewTouchListener(private val controller: TrackPadController, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The scale detector sees the event first, so a pinch in progress is tracked before the
        // scroll detector moves the image.
        controller.scaleDetector.onTouchEvent(event)
        controller.flingDetector.onTouchEvent(event)
        return true
    }
}
