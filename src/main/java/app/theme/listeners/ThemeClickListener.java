package app.theme.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.settings.items.SettingsItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a click to a callback with the SettingsItemUi of a TextItemViewHolder.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final Function1<SettingsItemUi, Unit> listener;

    public final SettingsAdapter.TextItemViewHolder callback;

    public ThemeClickListener(
            @NonNull final Function1<SettingsItemUi, Unit> listener,
            @NonNull final SettingsAdapter.TextItemViewHolder callback
    ) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        final SettingsAdapter.TextItemViewHolder callback = this.callback;
        // The holder is asked for its item at each click, so the callback sees the current binding
        // rather than the one present at construction.
        final SettingsItemUi value = callback.getItemModel();
        // The clicked view is ignored. Only the holder's current item is forwarded.
        this.listener.invoke(value);
    }
}
