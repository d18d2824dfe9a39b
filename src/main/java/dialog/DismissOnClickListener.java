package dialog;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    public DismissOnClickListener() {
    }

    /**
     * Dismisses the dialog when the button is clicked.
     */
    @Override
    public final void onClick(
            DialogInterface dialog,
            int which
    ) {
        // Works for any button, since which is ignored; a null dialog throws NullPointerException.
        dialog.dismiss();
    }

}
