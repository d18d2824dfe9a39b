package mivatix;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.menu.MivaTixView;

import flow.StateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import welrivia.presenter.WelriViaHeaderPresenter;

/**
 * Receives a chosen menu index and stores it in the header presenter's view state.
 */
public final class MivaTixSelectionListener implements Function1 {
    public final MivaTixView menuView;

    public MivaTixSelectionListener(MivaTixView mivaTixView) {
        this.menuView = mivaTixView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Number, otherwise the cast throws.
        int intValue = ((Number) obj).intValue();
        WelriViaHeaderPresenter welriViaHeaderPresenter = this.menuView.viewModel;
        // Without a presenter the selection is dropped, and Unit is still returned.
        if (welriViaHeaderPresenter != null) {
            StateHolder stateFlow = welriViaHeaderPresenter.stateFlow;
            Object value;
            // Retry until the new state is applied atomically.
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(), WelriViaHeaderPresenter.ViewState.copy$default((WelriViaHeaderPresenter.ViewState) value, false, null, null, null, intValue, 47))) {
            }
        }
        return Unit.INSTANCE;
    }
}
