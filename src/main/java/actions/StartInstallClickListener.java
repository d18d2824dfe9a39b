package actions;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.OnUnlockPackClickAction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartInstallClickListener implements View.OnClickListener {

    public final ObleNexSetupFragment fragment;
    /**
     * Only the fragment is kept; its view model is looked up on every click.
     */
    public StartInstallClickListener(ObleNexSetupFragment owner) {
        super();
        this.fragment = owner;
    }

    /**
     * Launches {@link OnUnlockPackClickAction} in the view model's scope on its dispatcher.
     */
    @Override
    public final void onClick(View v) {
        ObleNexSetupViewModel viewModel = this.fragment.getInstallViewModel$fonts_keyboard();
        // getClass() serves as a null check: a null view model throws NullPointerException before
        // the launch.
        viewModel.getClass();
        // Unlike the back-navigation listener, this launch runs on the io dispatcher from the view
        // model's dispatcherProvider.
        OnUnlockPackClickAction action = new OnUnlockPackClickAction(viewModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.io(), CoroutineStart.DEFAULT, (scope, continuation) -> action.invoke(continuation));
    }
}
