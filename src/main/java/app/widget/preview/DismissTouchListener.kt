/*
 * Asks the preview view model to close when a touch is lifted. It still returns false, so the
 * view's own touch handling also runs.
 */
package app.widget.preview

import android.view.MotionEvent
import android.view.View

class DismissTouchListener(
    private val owner: WidgetPreviewFragment
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            owner.viewModel.onCloseAction()
        }
        return false
    }
}
