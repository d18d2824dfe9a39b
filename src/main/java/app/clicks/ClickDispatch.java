/*
 * Routes a recycler item click to a callback chosen by variant. In one case, the filter adapter's
 * item-click handler receives the holder's item model. In the other, the captured function
 * receives the theme held by a theme preview holder. The holder is fixed at construction, so each
 * listener always reports the holder it was built with.
 */
package app.clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.themes.ThemePreviewAdapter;
import theme.ThemePreviewUi;

import kotlin.jvm.functions.Function1;

import reflect.DelegatedProperty;

public final class ClickDispatch implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final Object id;
    public final int variant;

    public ClickDispatch(Object obj, RecyclerView.ViewHolder viewHolder, int i) {
        this.variant = i;
        this.id = obj;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        Object obj = this.id;
        RecyclerView.ViewHolder viewHolder = this.holder;
        switch (i) {
            case 0:
                FilterAdapter adapter = (FilterAdapter) obj;
                FilterAdapter.ItemViewHolder holder = (FilterAdapter.ItemViewHolder) viewHolder;
                adapter.getOnItemClick().invoke(holder.getItemModel());
                break;
            default:
                Function1 function1 = (Function1) obj;
                ThemePreviewAdapter.ThemeViewHolder holder2 = (ThemePreviewAdapter.ThemeViewHolder) viewHolder;
                DelegatedProperty<?>[] properties2 = ThemePreviewAdapter.ThemeViewHolder.delegates;
                // Reads the theme through the holder's delegate at index 0 when the click happens,
                // not when the listener was built.
                function1.invoke((ThemePreviewUi) holder2.themeDelegate.getValue(holder2, properties2[0]));
                break;
        }
    }
}
