/*
 * Click handler for the keyboard preview dialog that hands the click to the dialog's view model as
 * a close request. The dialog is captured at construction, so the listener always acts on that one
 * dialog.
 */
package app.keyboard.detail;

import android.view.View;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog;

public final class PreviewActionClickListener implements View.OnClickListener {
    public final KeyboardDetailsPreviewBottomSheetDialog dialog;
    public PreviewActionClickListener(KeyboardDetailsPreviewBottomSheetDialog dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View view) {
        KeyboardDetailsPreviewBottomSheetDialog.Companion companion = KeyboardDetailsPreviewBottomSheetDialog.Companion;
        this.dialog.getViewModel().closeDialog();
    }
}
