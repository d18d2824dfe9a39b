/*
 * Dialog button listener that closes the dialog it is attached to, whichever button was pressed.
 */
package ui.keyboard.themes;

import android.content.DialogInterface;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        KeyboardThemesTabFragment.Companion companion = KeyboardThemesTabFragment.Companion;
        // Dismisses the dialog for every button index i, including negative indices.
        dialog.dismiss();
    }
}
