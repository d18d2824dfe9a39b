package app.theme.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.settings.items.SettingsItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a click to a callback with the item model of an ExtendedTextViewHolder.
 */
public final class DelegatedClickListener implements View.OnClickListener {
    public final Function1<SettingsItemUi, Unit> listener;

    public final SettingsAdapter.ExtendedTextViewHolder callback;

    public DelegatedClickListener(
            @NonNull final Function1<SettingsItemUi, Unit> listener,
            @NonNull final SettingsAdapter.ExtendedTextViewHolder callback
    ) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        final SettingsAdapter.ExtendedTextViewHolder callback = this.callback;
        // The item is read when the click happens, not when the listener is built. A rebound
        // holder therefore forwards its current item.
        final SettingsItemUi value = callback.getItemModel();
        // The clicked view is never passed on. Only the item reaches the listener.
        this.listener.invoke(value);
    }
}
