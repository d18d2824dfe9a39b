package app.theme.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.settings.items.SettingsItem.CheckableSettingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a click to a callback with the CheckableSettingItem of a CheckableItemViewHolder.
 */
public final class StyleClickListener implements View.OnClickListener {
    public final Function1<CheckableSettingItem, Unit> listener;

    public final SettingsDevAdapter.CheckableItemViewHolder callback;

    public StyleClickListener(
            @NonNull final Function1<CheckableSettingItem, Unit> listener,
            @NonNull final SettingsDevAdapter.CheckableItemViewHolder callback
    ) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        final SettingsDevAdapter.CheckableItemViewHolder callback = this.callback;
        // The item is looked up on the holder at the moment of the click. A holder that has been
        // rebound therefore forwards its latest item, not the one from construction.
        final CheckableSettingItem value = callback.getItemModel();
        // The View argument is not passed on.
        this.listener.invoke(value);
    }

}
