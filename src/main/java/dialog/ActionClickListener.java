/*
 * Runs a stored m_2 action when a dialog button is clicked. The dialog and the button index are
 * ignored, so every button wired to it behaves the same.
 */
package dialog;

import android.content.DialogInterface;

import s5.m_2;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final m_2 action;

    public ActionClickListener(
            m_2 action
    ) {
        this.action = action;
    }

    /**
     * Invokes the [action] when the dialog button is clicked.
     */
    @Override
    public final void onClick(
            DialogInterface dialog,
            int which
    ) {
        action.invoke();
    }
}
