package dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements DialogInterface.OnClickListener {

    public final Function0 action;

    /**
     * Adapts a parameterless Kotlin lambda to a {@link DialogInterface.OnClickListener}.
     *
     * @param action invoked when the dialog button is clicked.
     */
    public InvokeOnClickListener(
            Function0 action
    ) {
        super();
        this.action = action;
    }

    /**
     * Invokes {@link #action}, ignoring the dialog and the button.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing here dismisses the dialog. The same action runs for every button this listener
        // is attached to.
        action.invoke();
    }
}
