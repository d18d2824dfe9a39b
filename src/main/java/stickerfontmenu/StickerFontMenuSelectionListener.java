/*
 * Takes a selected position and stores it in the sticker font header presenter's state flow by
 * swapping the whole state for a modified copy. It returns Unit, so callers get no result.
 */
package stickerfontmenu;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.menu.MivaTixView;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import welrivia.presenter.StickerFontHeaderPresenter;

public final class StickerFontMenuSelectionListener implements Function1 {
    public final MivaTixView menuView;

    public StickerFontMenuSelectionListener(MivaTixView stickerFontMenuView) {
        this.menuView = stickerFontMenuView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Number, or the cast throws ClassCastException. A fractional value
        // is truncated by intValue.
        int intValue = ((Number) obj).intValue();
        StickerFontHeaderPresenter stickerFontHeaderPresenter = this.menuView.viewModel;
        // With no presenter attached, the position is dropped silently.
        if (stickerFontHeaderPresenter != null) {
            MutableStateFlow<StickerFontHeaderPresenter.ViewState> stateFlow = stickerFontHeaderPresenter.getStateFlow();
            // Each retry reads a fresh snapshot, so a write by another thread between the read and
            // compareAndSet is kept rather than overwritten.
            StickerFontHeaderPresenter.ViewState value;
            // Retry until the new state is applied atomically. Only the category header position changes.
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(), value.copy(value.isVisible(), value.getFonts(), value.getStickerFontCategories(), value.getSelectedStickerFont(), intValue, value.getFontMenuPosition()))) {
            }
        }
        return Unit.INSTANCE;
    }
}
