/*
 * On any click, disables navigation on the GarmeLixViewModel of the fragment and then sends it an
 * InnerBack event in the viewModelScope of that view model.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen;

import android.view.View;

import androidx.lifecycle.ViewModelKt;


public final class FullScreenClickListener implements View.OnClickListener {
    public final GarmeLixFragment fragment;

    public FullScreenClickListener(GarmeLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GarmeLixViewModel viewModel = fragment.getViewModel();
        // Nothing here turns navigation back on.
        viewModel.setNavigationEnabled(false);
        viewModel.sendEvent(ViewModelKt.getViewModelScope(viewModel), GarmeLixViewModel.GarmeLixEvent.InnerBack.INSTANCE);
    }
}
