package melvovik;

import android.view.View;

import kotlin.jvm.functions.Function1;

import widgets.WidgetItem;

public final class ItemClickListener implements View.OnClickListener {
    public final Function1 onAction;
    public final InstallAdapter.InstallViewHolder holder;

    public ItemClickListener(Function1 onAction, InstallAdapter.InstallViewHolder holder) {
        this.onAction = onAction;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        InstallAdapter.InstallViewHolder viewHolder = this.holder;
        // The item is read from the holder at click time, so a recycled holder reports its current
        // item, not one captured earlier.
        WidgetItem item = (WidgetItem) viewHolder.itemModel.getValue(viewHolder, InstallAdapter.InstallViewHolder.delegatedProperties[0]);
        WidgetAction.WatchAdsAction action = new WidgetAction.WatchAdsAction(item);
        this.onAction.invoke(action);
    }
}
