package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji

import android.view.MotionEvent
import android.view.View
import app.keyboard.compose.ComponentLocator

/**
 * The emoji page's backspace button: its touches go to the media input manager, as on the symbols
 * and britenix pages.
 */
class BackspaceTouchListener(private val keyboardView: EmojiKeyboardView) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        ComponentLocator.locate(keyboardView).getKeyboardState().onTouch(v, event)
        return false
    }
}
