/*
 * Forwards a click on a theme preview row to a two-argument callback. The callback gets the bound
 * item's category id first and its preview id second.
 */
package callbacks;

import android.view.View;

import kotlin.jvm.functions.Function2;

import keyboard.ui.model.KeyboardThemePreviewItemUi;

public final class PairClickListener implements View.OnClickListener {
    public final Function2 callback;
    public final ThemeListAdapter.ThemePreviewViewHolder holder;

    public PairClickListener(
        Function2 callback,
        ThemeListAdapter.ThemePreviewViewHolder holder
    ) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Both ids come from the item bound now.
        KeyboardThemePreviewItemUi item = holder.getItemModel();
        String categoryId = item.getCategoryId();
        String previewId = item.getPreviewId();
        // The argument order is category then preview, matching the order CategoryClickListener
        // uses with its constant category.
        callback.invoke(categoryId, previewId);
    }
}
