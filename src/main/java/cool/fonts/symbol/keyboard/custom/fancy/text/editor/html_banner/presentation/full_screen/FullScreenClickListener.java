package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen;

import android.view.View;

import androidx.lifecycle.y0_2;

import kotlin.reflect.KProperty;

public final class FullScreenClickListener implements View.OnClickListener {
    public final GarmeLixFragment fragment;

    public FullScreenClickListener(GarmeLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        KProperty[] bindingProperties = GarmeLixFragment.bindingProperties;
        GarmeLixViewModel viewModel = fragment.getViewModel();
        // Navigation is disabled before InnerBack is sent, so the flag is already off when the
        // event is dispatched.
        viewModel.setNavigationEnabled(false);
        viewModel.sendEvent(y0_2.a(viewModel), GarmeLixViewModel.EventType.InnerBack.INSTANCE);
    }
}
