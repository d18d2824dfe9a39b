/*
 * Click handler that starts a coroutine in the preview view model's own scope, so the work is tied
 * to that view model's life rather than to the view that was clicked.
 */
package app.keyboard.detail;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel;

import coroutine.CoroutineLauncher;

public final class PreviewCoroutineClickListener implements View.OnClickListener {
    public final KeyboardDetailsPreviewBottomSheetDialog dialog;
    public PreviewCoroutineClickListener(KeyboardDetailsPreviewBottomSheetDialog dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View view) {
        KeyboardDetailsPreviewBottomSheetDialog.Companion companion = KeyboardDetailsPreviewBottomSheetDialog.Companion;
        KeyboardDetailsPreviewViewModel viewModel = this.dialog.getViewModel();
        // PreviewClickCoroutine gets the same view model whose scope runs it, so it works on the
        // state that scope owns.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new PreviewClickCoroutine(viewModel, null), 3);
    }
}
