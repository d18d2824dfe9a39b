package app.theme.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.settings.items.ThemeSettingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Looks up the item from the callback's delegate on each click rather than at construction. The
 * listener therefore gets whatever item the callback holds at click time.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final Function1<ThemeSettingItem, Unit> listener;

    public final ThemeItemAdapter.ActionCallback callback;

    public ThemeClickListener(
            @NonNull final Function1<ThemeSettingItem, Unit> listener,
            @NonNull final ThemeItemAdapter.ActionCallback callback
    ) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        final ThemeItemAdapter.ActionCallback callback = this.callback;
        final ThemeSettingItem value = (ThemeSettingItem) callback.itemDelegate.getValue(
                callback, ThemeItemAdapter.ActionCallback.delegatedProperties[0]);
        // The clicked view is ignored. Only the delegated item is forwarded, and a
        // ClassCastException is thrown if it is not a ThemeSettingItem.
        this.listener.invoke(value);
    }
}
