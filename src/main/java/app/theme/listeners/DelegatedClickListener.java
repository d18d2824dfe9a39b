package app.theme.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.settings.items.ThemeSettingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The item is read through the delegated property only when a click happens. Rebinding the
 * callback to another item changes what the listener receives without replacing this listener.
 */
public final class DelegatedClickListener implements View.OnClickListener {
    public final Function1<ThemeSettingItem, Unit> listener;

    public final ThemeItemAdapter.DelegatedActionCallback callback;

    public DelegatedClickListener(
            @NonNull final Function1<ThemeSettingItem, Unit> listener,
            @NonNull final ThemeItemAdapter.DelegatedActionCallback callback
    ) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        final ThemeItemAdapter.DelegatedActionCallback callback = this.callback;
        final ThemeSettingItem value = (ThemeSettingItem) callback.itemDelegate.getValue(
                callback, ThemeItemAdapter.DelegatedActionCallback.delegatedProperties[0]);
        this.listener.invoke(value);
    }
}
