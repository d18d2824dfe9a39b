/*
 * One click listener class that serves two screens, chosen by the kind given at construction. Kind
 * 0 treats the fragment as ThemeSetupFragment and forwards the click to the coins balance view
 * model's get-coins handler. Any other kind treats it as FontsDressingTabFragment and, when a font
 * dressing is selected, launches the unlock-with-coins coroutine in that view model's scope.
 */
package app.theme.setup;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.UnlockWithCoinsClickedLambda;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment;

import coroutines.CoroutineLauncher;

import reflection.PropertyReference;

import delegates.LazyValue;

import ui.fontdressing.SelectedFontDressingUi;

import app.keyboard.event.ToolbarCoinsBalanceViewModel;

/**
 * CLICK LISTENER: FRAGMENT LISTENER
 */

public final class FragmentClickListener implements View.OnClickListener {

    public final Fragment fragment;
    /**
     * Chooses the branch in onClick. The fragment must match it, ThemeSetupFragment for 0 and
     * FontsDressingTabFragment otherwise, or the cast in onClick throws ClassCastException.
     */
    public final int kind;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ThemeSetupFragment themeSetupFragment = (ThemeSetupFragment) fragment;
                PropertyReference<Object>[] propertyDelegates = ThemeSetupFragment.propertyDelegates;
                // themesViewModel is read through LazyValue and must hold a
                // ToolbarCoinsBalanceViewModel, or this cast throws.
                ToolbarCoinsBalanceViewModel coinsBalanceViewModel = (ToolbarCoinsBalanceViewModel) ((LazyValue) themeSetupFragment.themesViewModel).getValue();
                coinsBalanceViewModel.onGetCoinsClicked();
                break;
            }
            default:
                FontsDressingTabFragment fragment = (FontsDressingTabFragment) this.fragment;
                PropertyReference<Object>[] tabViewModels = FontsDressingTabFragment.delegatedProperties;
                FontsDressingTabViewModel viewModel = fragment.getViewModel();
                SelectedFontDressingUi value = (SelectedFontDressingUi)
                        viewModel.selectedDressing.state.getValue();
                // With no dressing selected, the click does nothing. Otherwise the selection is
                // captured at click time and handed to the coroutine, so later selection changes
                // don't affect this unlock.
                if (value != null) {
                    UnlockWithCoinsClickedLambda coroutine = new UnlockWithCoinsClickedLambda(viewModel, value, null);
                    // The coroutine is launched in viewModelScope, so the work lives as long as
                    // the view model rather than the fragment's view.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, coroutine, 3);
                }
                break;
        }
    }

}
