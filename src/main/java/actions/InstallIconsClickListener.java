/*
 * Turns a click into a back-navigation coroutine. On each click the listener asks its fragment for
 * the setup view model. It then launches navigateBack in that view model's scope, passing the view
 * model, the coroutine scope and the continuation.
 */
package actions;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.NavigateBackCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class InstallIconsClickListener implements View.OnClickListener {

    /**
     * Kept for the listener's lifetime and read on every click rather than once, so the listener
     * always acts on the fragment's current view model.
     */
    public final ObleNexSetupFragment fragment;

    /**
     * Click listener that launches {@link NavigateBackCoroutineKt#navigateBack} in the scope of the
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
        ObleNexSetupViewModel viewModel = this.fragment.getInstallViewModel$fonts_keyboard();
        // Only a null check: getClass() throws NullPointerException before anything is launched if
        // the fragment returns no view model.
        viewModel.getClass();

        // The empty context adds no dispatcher, so the coroutine runs on the scope's own. It is
        // cancelled when viewModelScope is cleared. The returned Job is discarded, so repeated
        // clicks launch independent coroutines.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> NavigateBackCoroutineKt.navigateBack(viewModel, scope, continuation));
    }
}
