/*
 * Click handler that wraps the holder's current install item in a WatchAds action and passes it to
 * the onAction callback given at construction.
 */
package melvovik;

import android.view.View;

import kotlin.jvm.functions.Function1;

import model.MelvoVikInstallItemUi;

public final class ItemClickListener implements View.OnClickListener {
    public final Function1 onAction;
    public final MelvoVikInstallAdapter.InstallViewHolder holder;

    public ItemClickListener(Function1 onAction, MelvoVikInstallAdapter.InstallViewHolder holder) {
        this.onAction = onAction;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MelvoVikInstallAdapter.InstallViewHolder viewHolder = this.holder;
        // Reading the model at click time means a recycled holder sends its currently bound item.
        MelvoVikInstallItemUi item = viewHolder.getItemModel();
        WidgetAction.WatchAds action = new WidgetAction.WatchAds(item);
        this.onAction.invoke(action);
    }
}
