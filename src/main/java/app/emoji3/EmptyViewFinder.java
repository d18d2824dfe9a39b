/*
 * Looks up the tvEmpty TextView inside the holder's item view on every invocation. The result is
 * not cached, and a layout without that id yields null.
 */
package app.emoji3;

import android.widget.TextView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiGroupAdapter;

import kotlin.jvm.functions.Function0;

public final class EmptyViewFinder implements Function0 {
    public final EmojiGroupAdapter.GroupViewHolder holder;

    public EmptyViewFinder(EmojiGroupAdapter.GroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        return (TextView) this.holder.itemView.findViewById(R.id.tvEmpty);
    }
}
