/*
 * Click handler that reports the FONTS extend tab to the keyboard view's listener.
 */
package britenix.adapter;

import android.view.View;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.britenix.BritenixKeyboardView;

import tabs.ExtendTab;

public final class BritenixFontsClickListener implements View.OnClickListener {
    public final BritenixKeyboardView keyboardView;

    public BritenixFontsClickListener(BritenixKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read through listenerRef at click time; when get() yields null, the
        // click is dropped without any event.
        BritenixKeyboardView.BritenixKeyboardListener listener = this.keyboardView.listenerRef.get();
        if (listener != null) {
            listener.onBritenixEvent(ExtendTab.FONTS);
        }
    }
}
