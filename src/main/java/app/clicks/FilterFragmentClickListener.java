/*
 * Starts the show-results work when its view is clicked. It reads the fragment's view model
 * through the lazy holder and launches ShowResultsCoroutine in the view model's scope on its
 * background dispatcher. The click returns before the work finishes, and the job is cancelled if
 * the view model is cleared.
 */
package app.clicks;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.lazy.LazyValue;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.ShowResultsCoroutine;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterViewModel;

import coroutines.CoroutineBuilders;

public final class FilterFragmentClickListener implements View.OnClickListener {
    public final WidgetFilterFragment fragment;

    public FilterFragmentClickListener(WidgetFilterFragment widgetFilterFragment) {
        this.fragment = widgetFilterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WidgetFilterFragment.Companion companion = WidgetFilterFragment.Companion;
        // The view model is looked up on each click rather than at construction.
        WidgetFilterViewModel viewModel = (WidgetFilterViewModel) ((LazyValue) this.fragment.viewModelLazy).getValue();
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.background(), null,
                new ShowResultsCoroutine(viewModel, null), 2);
    }
}
