package alsaza;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.ads5.AdErrorDialog;

import coroutines.CoroutineLauncher;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardDialog;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockWatchButtonClickedCoroutine;

import lazy.LazyValue;

import reflect.DelegatedProperty;

/**
 * Starts the reward flow when online, otherwise reports a no-connection error to the dialog.
 */
public final class UnlockFontsRewardClickListener implements View.OnClickListener {
    public final UnlockUnicodeFontsByRewardDialog dialog;

    public UnlockFontsRewardClickListener(UnlockUnicodeFontsByRewardDialog unlockUnicodeFontsByRewardDialog) {
        this.dialog = unlockUnicodeFontsByRewardDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DelegatedProperty<Object>[] delegatedProperties = UnlockUnicodeFontsByRewardDialog.$$delegatedProperties;
        UnlockUnicodeFontsByRewardDialog unlockUnicodeFontsByRewardDialog = this.dialog;
        UnlockUnicodeFontsByRewardViewModel unlockUnicodeFontsByRewardViewModel = (UnlockUnicodeFontsByRewardViewModel) ((LazyValue) unlockUnicodeFontsByRewardDialog.viewModelDelegate).getValue();
        // Connectivity is read at click time, so each tap decides again.
        if (unlockUnicodeFontsByRewardViewModel.connectivity.isConnected()) {
            // Runs in viewModelScope, so the coroutine is cancelled when the view model is
            // cleared.
            CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(unlockUnicodeFontsByRewardViewModel), null, null, new UnlockWatchButtonClickedCoroutine(unlockUnicodeFontsByRewardViewModel, null), 3);
        } else {
            // Offline taps never launch the coroutine. They only emit a ShowError event carrying
            // NoConnection.
            unlockUnicodeFontsByRewardViewModel.sendEvent(ViewModelKt.getViewModelScope(unlockUnicodeFontsByRewardViewModel), new UnlockUnicodeFontsByRewardViewModel.Event.ShowError(AdErrorDialog.NoConnection));
        }
    }
}
