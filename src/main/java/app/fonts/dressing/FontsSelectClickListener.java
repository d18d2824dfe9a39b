/*
 * Click handler that asks the fragment's tab view model to emit the OpenSearch effect. It fetches
 * the view model from the fragment on each click.
 */
package app.fonts.dressing;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabViewModel;

public final class FontsSelectClickListener implements View.OnClickListener {
    public final FontsDressingTabFragment fragment;

    public FontsSelectClickListener(FontsDressingTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        i20.m_2<Object>[] properties = FontsDressingTabFragment.delegatedProperties;
        FontsDressingTabViewModel viewModel = this.fragment.getViewModel();
        // The effect is launched in the view model's own viewModelScope, so its coroutine is tied
        // to the view model's lifetime, not to this view.
        viewModel.launchEffect(ViewModelKt.getViewModelScope(viewModel), FontsDressingTabViewModel.Effects.OpenSearch.INSTANCE);
    }
}
