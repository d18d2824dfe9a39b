/*
 * Reports a click on a user theme preview row to a two-argument callback. The callback gets the
 * fixed string "custom_keyboard_category" and the preview id of the item bound when the click
 * happens.
 */
package callbacks;

import android.view.View;

import kotlin.jvm.functions.Function2;

import keyboard.ui.model.KeyboardUserThemePreviewItemUi;

public final class CategoryClickListener implements View.OnClickListener {
    public final Function2 callback;
    public final ThemeListAdapter.UserThemePreviewViewHolder holder;

    public CategoryClickListener(
        Function2 callback,
        ThemeListAdapter.UserThemePreviewViewHolder holder
    ) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ThemeListAdapter.UserThemePreviewViewHolder boundUi = holder;
        // Read at click time, so a recycled holder reports its current item, not the one bound
        // when the listener was made.
        KeyboardUserThemePreviewItemUi model = boundUi.getItemModel();
        String previewId = model.getPreviewId();
        callback.invoke("custom_keyboard_category", previewId);
    }
}
