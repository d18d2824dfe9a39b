/*
 * Click listener that does exactly what ThemeTabPrimaryClickListener does. It ignores the clicked
 * view and sends the same OpenSelectBackgroundUserTheme event to the fragment's keyboard themes
 * view model, using that view model's own scope.
 */
package ui.keyboard.themes;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabViewModel;

public final class ThemeTabSecondaryClickListener implements View.OnClickListener {
    public final KeyboardThemesTabFragment fragment;

    public ThemeTabSecondaryClickListener(KeyboardThemesTabFragment keyboardThemesTabFragment) {
        this.fragment = keyboardThemesTabFragment;
    }

    @Override
    public final void onClick(View view) {
        KeyboardThemesTabFragment.Companion companion = KeyboardThemesTabFragment.Companion;
        KeyboardThemesTabViewModel viewModel = this.fragment.getKeyboardThemesViewModel();
        // Throws NullPointerException if the fragment returns no view model, so sendEvent is never
        // called with a null receiver.
        viewModel.getClass();
        // The event travels through viewModelScope, so its work ends when the view model is
        // cleared.
        viewModel.sendEvent(ViewModelKt.getViewModelScope(viewModel), KeyboardThemesTabViewModel.Event.OpenSelectBackgroundUserTheme.INSTANCE);
    }
}
