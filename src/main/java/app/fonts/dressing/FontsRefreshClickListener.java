/*
 * Click handler that forwards a tap to the toolbar coins-balance view model's onGetCoinsClicked.
 * It reads that view model at click time through the fragment's coinsViewModel$delegate field via
 * getValue().
 */
package app.fonts.dressing;

import android.view.View;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment;

import app.keyboard.event.ToolbarCoinsBalanceViewModel;

public final class FontsRefreshClickListener implements View.OnClickListener {
    public final FontsDressingTabFragment fragment;

    public FontsRefreshClickListener(FontsDressingTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        i20.m_2<Object>[] properties = FontsDressingTabFragment.delegatedProperties;
        ((ToolbarCoinsBalanceViewModel) ((n10.k_2) this.fragment.coinsViewModel$delegate).getValue()).onGetCoinsClicked();
    }
}
