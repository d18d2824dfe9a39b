package keyboard.service;

import app.clicks.FilterAdapter;

import app.di2.AppComponentsImpl;

import app.ui.binding.InputBinding;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WidgetFilterInvoker implements Function0 {
    public final int argCount;
    public final Object argZero;

    public WidgetFilterInvoker(Object obj, int i) {
        this.argCount = i;
        this.argZero = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.argCount;
        Object obj = this.argZero;
        // Selector 0 shows the input and hides the loading view, 1 builds the filter adapter, and
        // any other value returns the repository.
        switch (i) {
            case 0:
                KeyboardServiceImpl service = (KeyboardServiceImpl) obj;
                InputBinding inputBinding = service.layoutBinding;
                // layoutBinding is re-read before each change, and a null binding skips that
                // change.
                if (inputBinding != null) {
                    // 0 is View.VISIBLE.
                    inputBinding.inputView.setVisibility(0);
                }
                InputBinding inputBinding2 = service.layoutBinding;
                if (inputBinding2 != null) {
                    // 8 is View.GONE, so the loading view takes no layout space.
                    inputBinding2.adsLoading.setVisibility(8);
                }
                return Unit.INSTANCE;
            case 1:
                WidgetFilterFragment fragment = (WidgetFilterFragment) obj;
                WidgetFilterFragment.Companion companion = WidgetFilterFragment.Companion;
                // The adapter's select callback calls the fragment's onSelect with the chosen
                // item.
                return new FilterAdapter(new WidgetFilterFragment.SelectHandler(1, fragment, WidgetFilterFragment.class, "onSelect",
                        "onSelect(Lcool/fonts/symbol/keyboard/custom/fancy/text/editor/widgets/presentation/refine/filter/WidgetFilterItemUi;)V",
                        0));
            default:
                return ((AppComponentsImpl) obj).database.provideRepository();
        }
    }
}
