package app.theme.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.settings.items.SettingsItem.TextSettingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a click to a callback with the TextSettingItem of an ExtendedTextItemViewHolder.
 */
public final class ShortcutClickListener implements View.OnClickListener {
    public final Function1<TextSettingItem, Unit> listener;
    public final SettingsDevAdapter.ExtendedTextItemViewHolder callback;

    public ShortcutClickListener(
            @NonNull final Function1<TextSettingItem, Unit> listener,
            @NonNull final SettingsDevAdapter.ExtendedTextItemViewHolder callback
    ) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        final SettingsDevAdapter.ExtendedTextItemViewHolder callback = this.callback;
        // The item comes from the holder at click time rather than being captured at construction,
        // so a recycled holder forwards its new item.
        final TextSettingItem value = callback.getItemModel();
        // The View argument plays no part here.
        this.listener.invoke(value);
    }
}
