/*
 * Click listener that ignores the clicked view and asks the fragment's keyboard themes view model
 * to open the background picker for a user theme. It fetches the view model at click time and
 * sends the OpenSelectBackgroundUserTheme event in the view model's own coroutine scope.
 */
package ui.keyboard.themes;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabViewModel;

public final class ThemeTabPrimaryClickListener implements View.OnClickListener {
    public final KeyboardThemesTabFragment fragment;

    public ThemeTabPrimaryClickListener(KeyboardThemesTabFragment keyboardThemesTabFragment) {
        this.fragment = keyboardThemesTabFragment;
    }

    @Override
    public final void onClick(View view) {
        KeyboardThemesTabFragment.Companion companion = KeyboardThemesTabFragment.Companion;
        KeyboardThemesTabViewModel viewModel = this.fragment.getKeyboardThemesViewModel();
        // Acts as a null check: a null view model throws NullPointerException here, before
        // sendEvent runs.
        viewModel.getClass();
        // Using viewModelScope ties the event's coroutine to the view model's lifetime.
        viewModel.sendEvent(ViewModelKt.getViewModelScope(viewModel), KeyboardThemesTabViewModel.Event.OpenSelectBackgroundUserTheme.INSTANCE);
    }
}
