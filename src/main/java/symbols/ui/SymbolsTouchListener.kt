/*
 * Forwards every touch on a symbols view to the keyboard state from ComponentLocator, and returns
 * false so the view still handles the event.
 */
package symbols.ui

import android.view.MotionEvent
import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.symbols.SymbolsKeyboardView
import app.keyboard.compose.ComponentLocator

class SymbolsTouchListener(val keyboardView: SymbolsKeyboardView) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        ComponentLocator.locate(keyboardView).getKeyboardState().onTouch(v, event)
        return false
    }
}
