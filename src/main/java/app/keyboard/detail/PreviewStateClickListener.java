/*
 * Click handler that sends an Install event for the theme and config the preview dialog currently
 * shows, through the view model's event sender in its own scope.
 */
package app.keyboard.detail;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel;

import app.fonts.util.StateValueFlow;
import theme.preview.KeyboardThemePreviewUi;

public final class PreviewStateClickListener implements View.OnClickListener {
    public final KeyboardDetailsPreviewBottomSheetDialog dialog;
    public PreviewStateClickListener(KeyboardDetailsPreviewBottomSheetDialog dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View view) {
        KeyboardDetailsPreviewBottomSheetDialog.Companion companion = KeyboardDetailsPreviewBottomSheetDialog.Companion;
        KeyboardDetailsPreviewViewModel viewModel = this.dialog.getViewModel();
        StateValueFlow uiState;
        // Theme and config come from two separate getValue calls on the same state at click time,
        // so each reflects whatever state is current at its read; the cast needs that value to be
        // a KeyboardThemePreviewUi.
        viewModel.sendEvent(ViewModelKt.getViewModelScope(viewModel),
                new KeyboardDetailsPreviewViewModel.Event.Install(((KeyboardThemePreviewUi) (uiState = viewModel.uiState)
                .getValue()).theme, ((KeyboardThemePreviewUi) uiState.getValue()).config));
    }
}
