/*
 * Supplies one of two results from invoke based on argCount, with argZero cast to the type that
 * branch needs: a KeyboardServiceImpl or an AppComponentsImpl.
 */
package keyboard.service;

import app.di2.AppComponentsImpl;

import app.ui.binding.InputBinding;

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
        // Selector 0 shows the input and hides the loading view, and any other value returns the
        // repository.
        switch (i) {
            case 0:
                KeyboardServiceImpl service = (KeyboardServiceImpl) obj;
                // getLayoutBinding is read separately before each change and null-checked each
                // time; with no binding, neither view changes, but Unit is still returned.
                InputBinding inputBinding = service.getLayoutBinding();
                if (inputBinding != null) {
                    // 0 is View.VISIBLE.
                    inputBinding.inputView.setVisibility(0);
                }
                InputBinding inputBinding2 = service.getLayoutBinding();
                if (inputBinding2 != null) {
                    // 8 is View.GONE, which also removes the view from layout.
                    inputBinding2.adsLoading.setVisibility(8);
                }
                return Unit.INSTANCE;
            default:
                return ((AppComponentsImpl) obj).database.keyboardThemeDao();
        }
    }
}
