/*
 * Click handler that wraps the holder's current install item in an UnlockWithCoins action and
 * passes it to the onAction callback supplied at construction.
 */
package melvovik;

import android.view.View;

import kotlin.jvm.functions.Function1;

import model.MelvoVikInstallItemUi;

public final class AltItemClickListener implements View.OnClickListener {
    public final Function1 onAction;
    public final MelvoVikInstallAdapter.InstallViewHolder holder;

    public AltItemClickListener(Function1 onAction, MelvoVikInstallAdapter.InstallViewHolder holder) {
        this.onAction = onAction;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MelvoVikInstallAdapter.InstallViewHolder viewHolder = this.holder;
        // The item is read when tapped, so the action carries whatever model the holder is bound
        // to at that moment, not at construction.
        MelvoVikInstallItemUi item = viewHolder.getItemModel();
        WidgetAction.UnlockWithCoins action = new WidgetAction.UnlockWithCoins(item);
        this.onAction.invoke(action);
    }
}
