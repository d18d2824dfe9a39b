package app.theme.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.settings.items.SettingsItem.ResourceSettingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a click to a callback with the ResourceSettingItem of a RegularItemViewHolder.
 */
public final class ToolbarClickListener implements View.OnClickListener {

    public final Function1<ResourceSettingItem, Unit> listener;

    public final SettingsDevAdapter.RegularItemViewHolder callback;

    public ToolbarClickListener(
            @NonNull final Function1<ResourceSettingItem, Unit> listener,
            @NonNull final SettingsDevAdapter.RegularItemViewHolder callback
    ) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onClick(final @Nullable View v) {
        final SettingsDevAdapter.RegularItemViewHolder callback = this.callback;
        // The item is read from the holder at click time, so it reflects the holder's current
        // binding.
        final ResourceSettingItem value = callback.getItemModel();
        this.listener.invoke(value);
    }
}
