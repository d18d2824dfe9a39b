package symbols.ui

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.symbols.SymbolsKeyboardView
import tabs.ExtendTab

/**
 * The back button of the symbols keyboard: tells the keyboard's listener to go back to the fonts
 * tab.
 */
class BackspaceClickListener(val keyboardView: SymbolsKeyboardView) : View.OnClickListener {

    override fun onClick(v: View) {
        keyboardView.eventListenerRef.get()?.onBritenixEvent(ExtendTab.FONTS)
    }
}
