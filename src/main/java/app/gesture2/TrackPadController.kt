/*
 * Builds a gesture detector and a scale detector on the trackpad's context. Their listeners read
 * the animators back through this controller's actionListener.
 */
package app.gesture2

import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View

class TrackPadController (
    val trackPad: View,
    val actionListener: TrackPadActions
) {
    val flingDetector = GestureDetector(
        trackPad.context,
        FlingScrollListener(this)
    )

    val scaleDetector = ScaleGestureDetector(
        trackPad.context,
        PinchZoomListener(this)
    )
}
