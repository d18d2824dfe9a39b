/*
 * Click handler that empties the search bar's input field by setting its text to null. The view
 * passed to onClick is ignored.
 */
package app.fonts.dressing;

import android.view.View;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment;

import app.ui.binding.SearchBarBinding;

public final class ClearTextClickListener implements View.OnClickListener {
    public final SearchBarBinding binding;

    public ClearTextClickListener(SearchBarBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        i20.m_2<Object>[] properties = FontsDressingTabFragment.delegatedProperties;
        this.binding.searchInput.setText((CharSequence) null);
    }
}
