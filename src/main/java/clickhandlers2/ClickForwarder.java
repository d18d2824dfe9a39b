/*
 * Click handler that passes the holder's current item to the holder's switch handler. The item is
 * read at click time, so a rebound holder forwards its newest item, and a null item is skipped.
 */
package clickhandlers2;

import android.view.View;

import settings.ui.DragDropItemUi;

public final class ClickForwarder implements View.OnClickListener {
    public final DragDropAdapter.DragDropViewHolder holder;

    public ClickForwarder(DragDropAdapter.DragDropViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DragDropAdapter.DragDropViewHolder viewHolder = this.holder;
        DragDropItemUi item = viewHolder.getItem();
        if (item != null) {
            viewHolder.getSwitchHandler().invoke(item);
        }
    }
}
