/*
 * Callback run with a visibility flag. When the flag is true, it commits the view model's pending
 * font dressing through the selection store, but only if the unlock checker reports it unlocked. A
 * saved item also triggers the ClearPreview effect.
 */
package app.fonts.dressing;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.fontdressing.FontDressingItemUi;

public final class FontsVisibilityHandler implements Function1 {
    public final FontsDressingTabFragment fragment;

    public FontsVisibilityHandler(FontsDressingTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object visible) {
        boolean isVisible = (Boolean) visible;
        i20.m_2<Object>[] properties = FontsDressingTabFragment.delegatedProperties;
        // A false flag does nothing, so any pending item stays in place for a later true call.
        if (isVisible) {
            FontsDressingTabViewModel viewModel = this.fragment.getViewModel();
            FontDressingItemUi item = viewModel.pendingItem;
            // Save the pending font dressing once it is unlocked.
            if (item != null && viewModel.unlockChecker.isUnlocked()) {
                viewModel.selectionStore.save(item.fontId, item.layoutGroup);
                viewModel.launchEffect(ViewModelKt.getViewModelScope(viewModel), FontsDressingTabViewModel.Effects.ClearPreview.INSTANCE);
            }
            // This runs whether or not the save happened, so a still-locked pending item is
            // dropped rather than kept for the next visible event.
            viewModel.pendingItem = null;
        }
        return Unit.INSTANCE;
    }
}
