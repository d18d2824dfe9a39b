package actions;

import android.view.View;

import androidx.lifecycle.y0_2;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.OnUnlockPackClickAction;
import d50.g_2;
import i20.m_2;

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
        m_2<Object>[] properties = ObleNexSetupFragment.delegatedProperties;
        ObleNexSetupViewModel viewModel = this.fragment.getInstallViewModel();
        // getClass() serves as a null check: a null view model throws NullPointerException before
        // the launch.
        viewModel.getClass();
        // Unlike the back-navigation listener, this launch runs on the dispatcher from the view
        // model's dispatcherProvider.
        g_2.c(y0_2.a(viewModel), viewModel.dispatcherProvider.getDispatcher(), null, new OnUnlockPackClickAction(viewModel, null), 2);
    }
}
