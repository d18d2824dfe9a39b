/*
 * Passes each touch on the view to the keyboard state located from the britenix keyboard view. It
 * returns false so the event is not consumed.
 */
package britenix.adapter

import android.view.MotionEvent
import android.view.View
import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.britenix.BritenixKeyboardView

class BritenixViewTouchListener(
    private val keyboardView: BritenixKeyboardView
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // A null `view` fails at `!!`, and `event` is forwarded even if it is null.
        ComponentLocator.locate(keyboardView).getKeyboardState().onTouch(view!!, event)
        return false
    }

}
