package melvovik;

import android.view.View;

import kotlin.jvm.functions.Function1;

import widgets.WidgetItem;

public final class AltItemClickListener implements View.OnClickListener {
    public final Function1 onAction;
    public final InstallAdapter.InstallViewHolder holder;

    public AltItemClickListener(Function1 onAction, InstallAdapter.InstallViewHolder holder) {
        this.onAction = onAction;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        InstallAdapter.InstallViewHolder viewHolder = this.holder;
        WidgetItem item = (WidgetItem) viewHolder.itemModel.getValue(viewHolder, InstallAdapter.InstallViewHolder.delegatedProperties[0]);
        // Same lookup as the watch-ads listener, but the item goes to onAction wrapped as an
        // unlock-with-coins action.
        WidgetAction.UnlockWithCoinsAction action = new WidgetAction.UnlockWithCoinsAction(item);
        this.onAction.invoke(action);
    }
}
