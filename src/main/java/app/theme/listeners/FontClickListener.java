package app.theme.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.settings.items.SettingsItem.CheckableSettingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a click to a callback with the CheckableSettingItem of a CheckableItemViewHolder.
 */
public final class FontClickListener implements View.OnClickListener {
    public final Function1<CheckableSettingItem, Unit> listener;
    public final SettingsDevAdapter.CheckableItemViewHolder callback;

    public FontClickListener(
            @NonNull final Function1<CheckableSettingItem, Unit> listener,
            @NonNull final SettingsDevAdapter.CheckableItemViewHolder callback
    ) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        final SettingsDevAdapter.CheckableItemViewHolder callback = this.callback;
        // The item is fetched at click time, so the callback gets whatever item the holder is
        // bound to at that moment.
        final CheckableSettingItem value = callback.getItemModel();
        // The click's View argument is not used. The callback's return value is discarded.
        this.listener.invoke(value);
    }
}
