/*
 * Forwards a click on a filter row to the adapter's onSelectFilter callback, passing the model of
 * the holder that was clicked.
 */
package app.ui.handlers;

import android.view.View;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.RefineAdapter;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.RefineAdapter.FilterItemViewHolder;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.RefineItem;

public final class RefineItemClickListener implements View.OnClickListener {
    public final FilterItemViewHolder $this_holder;
    public final RefineAdapter this$0;

    /**
     * The adapter itself is kept rather than its callback, so the callback is looked up at click
     * time and a callback set after the row was bound is still used.
     */
    public RefineItemClickListener(RefineAdapter refineAdapter, FilterItemViewHolder filterItemViewHolder) {
        this.this$0 = refineAdapter;
        this.$this_holder = filterItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The bound item is read when clicked, so a recycled holder reports the item it shows now.
        this.this$0.getOnSelectFilter().invoke(this.$this_holder.getItemModel());
    }
}
