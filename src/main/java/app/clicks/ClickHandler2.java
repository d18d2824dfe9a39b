/*
 * Handles two kinds of click by variant: clearing the widget filters, or focusing a text input.
 * Variant 0 fetches the fragment's view model and launches the clear-filters coroutine in the view
 * model's scope on its background dispatcher. The click therefore returns at once, and the work is
 * cancelled if the view model is cleared. Other variants give focus to the clicked view and then
 * notify the edit text.
 */
package app.clicks;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.lazy.LazyValue;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaEditText;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaInputView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.ClearFiltersCoroutine;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterViewModel;

import coroutines.CoroutineBuilders;

public final class ClickHandler2 implements View.OnClickListener {
    public final Object id;
    public final int variant;

    public ClickHandler2(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        Object obj = this.id;
        switch (i) {
            case 0:
                WidgetFilterFragment fragment = (WidgetFilterFragment) obj;
                WidgetFilterFragment.Companion companion = WidgetFilterFragment.Companion;
                WidgetFilterViewModel viewModel = (WidgetFilterViewModel) ((LazyValue) fragment.viewModelLazy).getValue();
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatchers.background(), null,
                        new ClearFiltersCoroutine(viewModel, null), 2);
                return;
            default:
                WelriViaEditText text = (WelriViaEditText) obj;
                WelriViaInputView.Companion inputViewCompanion = WelriViaInputView.Companion;
                // The view is made focusable in both modes before requestFocus, because
                // requestFocus does nothing on a view that cannot take focus. onFocusRequested
                // runs only after that request.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                WelriViaEditText.onFocusRequested(text);
                return;
        }
    }
}
