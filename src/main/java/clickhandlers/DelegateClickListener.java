/*
 * Forwards a click to an ActionCallback by reading its selected item and passing that item to
 * onSelect.
 */
package clickhandlers;

import android.view.View;

import app.icon.select.AppInfoItemUi;

public final class DelegateClickListener implements View.OnClickListener {
    public final ActionHolder.ActionCallback delegate;

    public DelegateClickListener(ActionHolder.ActionCallback actionCallback) {
        this.delegate = actionCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionHolder.ActionCallback delegate = this.delegate;
        // Read at click time through the Kotlin delegated property at properties[0], so a later
        // selection is picked up; null passes the cast, while any other type throws
        // ClassCastException.
        AppInfoItemUi value = (AppInfoItemUi) delegate.selectedItemDelegate.getValue(delegate, ActionHolder.ActionCallback.properties[0]);
        delegate.onSelect.invoke(value);
    }
}
