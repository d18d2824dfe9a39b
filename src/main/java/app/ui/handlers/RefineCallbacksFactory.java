/*
 * Builds the refine list adapter when invoked and wires its two selection callbacks to the
 * fragment's view model, so choices in the list reach that view model.
 */
package app.ui.handlers;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.FilterSelectHandler;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.RefineAdapter;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.SortSelectHandler;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.WidgetsRefineFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.WidgetsRefineViewModel;

import kotlin.jvm.functions.Function0;

import reflection.PropertyDescriptor;

public final class RefineCallbacksFactory implements Function0 {
    public final WidgetsRefineFragment $this_apply;

    public RefineCallbacksFactory(WidgetsRefineFragment widgetsRefineFragment) {
        this.$this_apply = widgetsRefineFragment;
    }

    @Override
    public final Object invoke() {
        PropertyDescriptor<Object>[] delegatedProperties = WidgetsRefineFragment.delegatedProperties;
        // SortSelectHandler is told about onSelectSort, which takes an int, and
        // FilterSelectHandler about onSelectFilter, which takes a WidgetRefineItemUi FilterItem.
        // Both get the name and JVM descriptor strings of those view-model methods, which should
        // be kept in step if those methods are renamed or change parameters. Both handlers are
        // bound to the view model that getViewModel returns at this moment.
        return new RefineAdapter(new SortSelectHandler(1, this.$this_apply.getViewModel(), WidgetsRefineViewModel.class, "onSelectSort", "onSelectSort(I)V", 0), new FilterSelectHandler(1, this.$this_apply.getViewModel(), WidgetsRefineViewModel.class, "onSelectFilter", "onSelectFilter(Lcool/fonts/symbol/keyboard/custom/fancy/text/editor/widgets/presentation/refine/WidgetRefineItemUi$FilterItem;)V", 0));
    }
}
