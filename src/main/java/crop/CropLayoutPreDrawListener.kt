/*
 * Runs before the crop layout draws. It builds a centred crop frame from the layout's measured
 * size and hands it to the image view, the overlay view and the layout. It then wires overlay
 * touches to pan and zoom the image within the frame's edges, and finally unregisters itself so
 * the setup happens once.
 */
package crop

import android.graphics.RectF
import android.view.ViewTreeObserver
import app.gesture2.HorizontalAnimator
import app.gesture2.ScaleAnimator
import app.gesture2.TrackPadActions
import app.gesture2.TrackPadController
import app.gesture2.VerticalAnimator
import app.touch.ViewTouchListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.crop_view.CropLayout

class CropLayoutPreDrawListener(
    private val cropLayout: CropLayout,
    private val observer: ViewTreeObserver,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val parentWidth = cropLayout.measuredWidth.toFloat()
        val parentHeight = cropLayout.measuredHeight.toFloat()
        val width = cropLayout.measuredWidth.toFloat()
        // The frame spans the full width and its height is 0.81 of that width. For a 1080x1920
        // layout this gives a 1080x874.8 frame with top 522.6, bottom 1397.4, left 0 and right
        // 1080.
        val height = 0.81f * width
        val left = (parentWidth - width) * 0.5f
        val top = (parentHeight - height) * 0.5f
        val right = (parentWidth + width) * 0.5f
        val bottom = (parentHeight + height) * 0.5f
        val frame = RectF(left, top, right, bottom)

        val imageView = cropLayout.imageView
        imageView.let {
            it.setFrame(frame)
            it.requestLayout()
        }

        val overlayView = cropLayout.overlayView
        overlayView.let {
            it.setFrame(frame)
            it.requestLayout()
        }

        cropLayout.cropRect = frame

        val trackPadController = TrackPadController(
            trackPad = overlayView,
            actionListener = TrackPadActions(
                horizontalAnimator = HorizontalAnimator(targetView = imageView, minBound = frame.left, maxBound = frame.right),
                verticalAnimator = VerticalAnimator(targetView = imageView, minBound = frame.top, maxBound = frame.bottom),
                scaleAnimator = ScaleAnimator(targetView = imageView),
                onScaleEnd = cropLayout.onZoomBlock,
                onReset = cropLayout.onMoveBlock,
            ),
        )
        // Touches on the overlay drive the horizontal, vertical and scale animators, which move
        // the image view bounded by the frame edges.
        overlayView.setOnTouchListener(
            ViewTouchListener(
                trackPadController,
                1,
            ),
        )

        // Remove this listener from an observer that is still alive.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(this)
        } else {
            // Removing a listener from an observer that is no longer alive throws, so the
            // overlay's current observer is used instead.
            overlayView.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // Returning true lets the pending draw go ahead.
        return true
    }
}
