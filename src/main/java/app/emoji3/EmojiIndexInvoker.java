/*
 * Adapts an integer callback to the emoji view's static selectHeaderAt and returns whatever that
 * call returns.
 */
package app.emoji3;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyboardView;

import kotlin.jvm.functions.Function1;

public final class EmojiIndexInvoker implements Function1 {
    public final EmojiKeyboardView view;

    public EmojiIndexInvoker(EmojiKeyboardView view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing means a null argument throws NullPointerException here.
        int i = (Integer) obj;
        return EmojiKeyboardView.selectHeaderAt(this.view, i);
    }
}
