/*
 * Defers one static call chosen by kind, casting the target to the type for that branch when run
 * executes.
 */
package app.runnables;

import com.inmobi.media.b_2;
import com.ironsource.ph_2;

import app.ui.overlay.OverlayController;

public final class HandlerTask implements Runnable {
    public final int kind;
    public final Object target;

    public HandlerTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                b_2.b((b_2) obj);
                return;
            case 1:
                ph_2.i((ph_2) obj);
                return;
            // Kinds other than 0 and 1 refresh the OverlayController given as target.
            default:
                OverlayController.refresh((OverlayController) obj);
                return;
        }
    }
}
