/*
 * Turns a fling that travels more down than sideways into a step back on the fragment's navigation
 * back stack.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.preview

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlin.math.abs

/** The preview's gestures: a fling down closes it, back to the screen that opened it. */
class PreviewGestureListener(private val fragment: Fragment) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true on down is what lets GestureDetector go on to report the fling.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val start = e1 ?: return false
        val dy = e2.y - start.y
        // A fling upward, or one that moves more sideways than down, is left unhandled. For
        // example, dy 300 with dx 120 closes the preview, while dy 100 with dx 150 does not.
        if (dy <= 0 || dy < abs(e2.x - start.x)) return false
        return fragment.findNavController().popBackStack()
    }
}
