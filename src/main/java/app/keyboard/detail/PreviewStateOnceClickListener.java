/*
 * Click handler that sends a Delete event for the theme currently shown in the keyboard preview
 * dialog, through the view model's event sender within its own scope.
 */
package app.keyboard.detail;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel;

import theme.preview.KeyboardThemePreviewUi;

public final class PreviewStateOnceClickListener implements View.OnClickListener {
    public final KeyboardDetailsPreviewBottomSheetDialog dialog;
    public PreviewStateOnceClickListener(KeyboardDetailsPreviewBottomSheetDialog dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View view) {
        KeyboardDetailsPreviewBottomSheetDialog.Companion companion = KeyboardDetailsPreviewBottomSheetDialog.Companion;
        KeyboardDetailsPreviewViewModel viewModel = this.dialog.getViewModel();
        // Only the theme is taken from the current UI state; that value must be a
        // KeyboardThemePreviewUi or the cast throws.
        viewModel.sendEvent(ViewModelKt.getViewModelScope(viewModel),
                new KeyboardDetailsPreviewViewModel.Event.Delete(((KeyboardThemePreviewUi) viewModel.uiState.getValue()).theme));
    }
}
