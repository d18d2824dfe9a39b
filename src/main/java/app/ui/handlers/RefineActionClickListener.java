/*
 * Handles a click on the refine screen by launching a ClearFiltersCoroutine for the fragment's
 * view model. The work runs on the view model's background dispatcher.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.y0_2;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.WidgetsRefineFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.WidgetsRefineViewModel;

import coroutines.CoroutineLauncher;

import reflection.PropertyDescriptor;

public final class RefineActionClickListener implements View.OnClickListener {
    public final WidgetsRefineFragment this$0;

    public RefineActionClickListener(WidgetsRefineFragment widgetsRefineFragment) {
        this.this$0 = widgetsRefineFragment;
    }

    @Override
    public final void onClick(View view) {
        PropertyDescriptor<Object>[] delegatedProperties = WidgetsRefineFragment.delegatedProperties;
        // The view model is fetched on each click, so the coroutine gets the one the fragment
        // holds at that moment.
        WidgetsRefineViewModel viewModel = this.this$0.getViewModel();
        // The scope comes from y0_2.a applied to the view model, and the null and 2 arguments are
        // passed through to CoroutineLauncher.launch as given.
        CoroutineLauncher.launch(y0_2.a(viewModel), viewModel.dispatcherProvider.background(), null,
                new ClearFiltersCoroutine(viewModel, null), 2);
    }
}
