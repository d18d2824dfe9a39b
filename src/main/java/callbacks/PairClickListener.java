package callbacks;

import android.view.View;

import e20.b_2;
import i20.m_2;

import kotlin.jvm.functions.Function2;

import keyboard.ui.model.KeyboardThemePreviewItemUi;

/**
 * Reports the bound theme preview as a pair of category id then preview id, read when the click
 * happens.
 */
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
        ThemeListAdapter.ThemePreviewViewHolder boundUi = holder;
        b_2 itemDelegate = boundUi.itemDelegate;
        m_2<Object>[] properties = ThemeListAdapter.ThemePreviewViewHolder.delegatedProperties;
        // Both ids come from the item bound now. A value that is not a KeyboardThemePreviewItemUi
        // throws ClassCastException.
        String categoryId = ((KeyboardThemePreviewItemUi) itemDelegate.getValue(boundUi, properties[0])).categoryId;
        String previewId = ((KeyboardThemePreviewItemUi) itemDelegate.getValue(boundUi, properties[0])).previewId;
        callback.invoke(categoryId, previewId);
    }
}
