/*
 * The listener only uses the dialog's view model, which it fetches anew on each tap, and it sends
 * the event in that view model's scope.
 */
package rewardunlock;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardDialog;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardViewModel;

/**
 * Forwards the tap (the dialog sets it on its close button) to the dialog's view model as a
 * CloseDialog event.
 */
public final class UnlockFontsWatchAdClickListener implements View.OnClickListener {
    public final UnlockUnicodeFontsByRewardDialog dialog;

    public UnlockFontsWatchAdClickListener(UnlockUnicodeFontsByRewardDialog unlockUnicodeFontsByRewardDialog) {
        this.dialog = unlockUnicodeFontsByRewardDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UnlockUnicodeFontsByRewardDialog unlockUnicodeFontsByRewardDialog = this.dialog;
        UnlockUnicodeFontsByRewardViewModel unlockUnicodeFontsByRewardViewModel = unlockUnicodeFontsByRewardDialog.getViewModel();
        // getClass() only forces a null check: a null view model throws NullPointerException here,
        // before any event is sent.
        unlockUnicodeFontsByRewardViewModel.getClass();
        // CloseDialog is a singleton, so every tap sends the same object, one event per tap.
        unlockUnicodeFontsByRewardViewModel.sendEvent(ViewModelKt.getViewModelScope(unlockUnicodeFontsByRewardViewModel), UnlockUnicodeFontsByRewardViewModel.UnlockEvent.CloseDialog.INSTANCE);
    }
}
