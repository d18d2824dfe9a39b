/*
 * Click handler that launches the view model's coins-button continuation in the view model's
 * scope. Unlike the other preview listeners here, it also passes a dispatcher, so the launch names
 * the context the work starts on.
 */
package app.keyboard.detail;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.OnCoinsButtonClickContinuation;

import coroutine.CoroutineLauncher;

public final class PreviewDispatchedClickListener implements View.OnClickListener {
    public final KeyboardDetailsPreviewBottomSheetDialog dialog;
    public PreviewDispatchedClickListener(KeyboardDetailsPreviewBottomSheetDialog dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View view) {
        KeyboardDetailsPreviewBottomSheetDialog.Companion companion = KeyboardDetailsPreviewBottomSheetDialog.Companion;
        KeyboardDetailsPreviewViewModel viewModel = this.dialog.getViewModel();
        // The dispatcher comes from the view model's dispatcher provider rather than being fixed
        // here, so the thread the work runs on is set by whatever provider that view model holds.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.getDispatcher(), null,
                new OnCoinsButtonClickContinuation(viewModel, null), 2);
    }
}
