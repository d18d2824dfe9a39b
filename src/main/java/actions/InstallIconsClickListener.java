package actions;

import android.view.View;

import androidx.lifecycle.y0_2;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.NavigateBackCoroutine;
import d50.g_2;
import i20.m_2;

/**
 * The view model is looked up on every click rather than stored, so each click uses the fragment's
 * current one.
 */
public final class InstallIconsClickListener implements View.OnClickListener {

    public final ObleNexSetupFragment fragment;

    /**
     * Click listener that launches {@link NavigateBackCoroutine} in the scope of the
     * {@link ObleNexSetupViewModel} of the given fragment.
     *
     * @param fragment the fragment hosting the installation UI
     */
    public InstallIconsClickListener(ObleNexSetupFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        m_2<Object>[] properties = ObleNexSetupFragment.delegatedProperties;
        ObleNexSetupViewModel viewModel = this.fragment.getInstallViewModel();
        // getClass() serves as a null check: a null view model throws NullPointerException before
        // anything is launched.
        viewModel.getClass();

        // Passes no dispatcher here, unlike StartInstallClickListener, which passes the view
        // model's own dispatcher.
        g_2.c(y0_2.a(viewModel), null, null, new NavigateBackCoroutine(viewModel, null), 3);
    }
}
