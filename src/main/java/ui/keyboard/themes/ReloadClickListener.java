package ui.keyboard.themes;

import android.view.View;

import app.keyboard.event.ToolbarCoinsBalanceViewModel;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment;

public final class ReloadClickListener implements View.OnClickListener {
    public final KeyboardThemesTabFragment fragment;

    public ReloadClickListener(KeyboardThemesTabFragment keyboardThemesTabFragment) {
        this.fragment = keyboardThemesTabFragment;
    }

    @Override
    public final void onClick(View view) {
        // Asks the coins-balance view model to handle a get-coins click. The cast throws if
        // keyboardStateViewModel's value holds another type.
        KeyboardThemesTabFragment.Companion companion = KeyboardThemesTabFragment.Companion;
        ((ToolbarCoinsBalanceViewModel) this.fragment.keyboardStateViewModel.getValue()).onGetCoinsClicked();
    }
}
