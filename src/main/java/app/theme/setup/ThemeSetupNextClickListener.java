/*
 * Handles a click on the theme setup screen. It logs ThemeInstallBackEvent through the view
 * model's analytics interactor, then launches NavigateBackCoroutine in the view model's scope. The
 * event is logged synchronously, before the coroutine starts.
 */
package app.theme.setup;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.NavigateBackCoroutine;

import theme.analytics.ThemeInstallBackEvent;

import coroutines.CoroutineLauncher;

import reflection.PropertyReference;

/**
 * ON CLICK: LOG EVENT AND LAUNCH COROUTINE
 */

public final class ThemeSetupNextClickListener implements View.OnClickListener {

    public final ThemeSetupFragment fragment;

    public ThemeSetupNextClickListener(ThemeSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PropertyReference<Object>[] propertyDelegates = ThemeSetupFragment.propertyDelegates;
        ThemeSetupViewModel viewModel = fragment.getViewModel();
        viewModel.analyticInteractor.logEvent(new ThemeInstallBackEvent());
        NavigateBackCoroutine coroutine = new NavigateBackCoroutine(viewModel, null);
        // Using viewModelScope ties the coroutine to the view model, so it is cancelled when the
        // view model is cleared, not when the fragment's view is destroyed.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, coroutine, 3);
    }

}
