/*
 * Builds a new EmojiKeyAdapter on every invocation. It passes in the holder's onKeyClick and
 * keyListener as they stand at that moment, not as they stood at construction.
 */
package app.emoji3;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiGroupAdapter;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyAdapter;

import kotlin.jvm.functions.Function0;

public final class EmojiAdapterFactory implements Function0 {
    public final EmojiGroupAdapter.GroupViewHolder holder;

    public EmojiAdapterFactory(EmojiGroupAdapter.GroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        EmojiGroupAdapter.GroupViewHolder holder = this.holder;
        return new EmojiKeyAdapter(holder.onKeyClick, holder.keyListener);
    }
}
