/*
 * On a global layout, makes the extract view fill its parent with zero margins and unregisters
 * itself.
 */
package keyboard.service

import android.view.ViewTreeObserver
import android.widget.FrameLayout

class LayoutMarginResetListener(private val service: KeyboardServiceImpl) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // If the view reference is empty, nothing happens and the listener stays registered for
        // the next layout.
        service.extractViewRef.get()?.let { extractView ->

            extractView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            params.setMargins(0, 0, 0, 0)

            extractView.layoutParams = params

        }

    }

}
