/*
 * Handles a tap for the reward dialog by reading the dialog's view model and checking whether its
 * network interactor reports enabled. If it does, a new UnlockWatchButtonClickedCoroutine wrapping
 * that view model is launched in the view model's scope. Otherwise, an error event is sent in that
 * same scope.
 */
package rewardunlock;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.ads5.AdErrorDialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardDialog;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockWatchButtonClickedCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;

public final class UnlockFontsRewardClickListener implements View.OnClickListener {
    /**
     * Only the dialog's view model is used, and it is fetched again on each tap rather than cached
     * here.
     */
    public final UnlockUnicodeFontsByRewardDialog dialog;

    public UnlockFontsRewardClickListener(UnlockUnicodeFontsByRewardDialog unlockUnicodeFontsByRewardDialog) {
        this.dialog = unlockUnicodeFontsByRewardDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UnlockUnicodeFontsByRewardDialog unlockUnicodeFontsByRewardDialog = this.dialog;
        UnlockUnicodeFontsByRewardViewModel unlockUnicodeFontsByRewardViewModel = unlockUnicodeFontsByRewardDialog.getViewModel();
        if (unlockUnicodeFontsByRewardViewModel.networkInteractor.isEnabled()) {
            UnlockWatchButtonClickedCoroutine coroutine = new UnlockWatchButtonClickedCoroutine(unlockUnicodeFontsByRewardViewModel);
            // The coroutine is tied to the view model's lifetime through viewModelScope. Each tap
            // builds and launches a fresh one, so several taps can start several coroutines.
            BuildersKt.launch(ViewModelKt.getViewModelScope(unlockUnicodeFontsByRewardViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> coroutine.run(continuation));
        } else {
            // Offline taps never launch the coroutine. They only emit a ShowFontsUnlockingError event carrying
            // NoConnection.
            unlockUnicodeFontsByRewardViewModel.sendEvent(ViewModelKt.getViewModelScope(unlockUnicodeFontsByRewardViewModel), new UnlockUnicodeFontsByRewardViewModel.UnlockEvent.ShowFontsUnlockingError(AdErrorDialog.NoConnection));
        }
    }
}
