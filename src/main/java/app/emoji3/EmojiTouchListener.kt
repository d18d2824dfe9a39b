/*
 * Forwards every touch to the keyboard state located via ComponentLocator and returns false, so
 * the view still handles the event. A null view throws at the non-null assertion.
 */
package app.emoji3

import android.view.MotionEvent
import android.view.View
import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyboardView

class EmojiTouchListener(val emojiKeyboardView: EmojiKeyboardView) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        ComponentLocator.locate(emojiKeyboardView).getKeyboardState().onTouch(view!!, event)
        return false
    }
}
