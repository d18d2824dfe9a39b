/*
 * Defers a one-argument static call: run() uses the stored kind to choose between two static
 * methods and passes the cast target to it.
 */
package app.runnables;

import com.inmobi.media.D5;
import com.ironsource.hk_2;

/**
 * Ejecuta la acción indicada por {@code kind} sobre {@code target}.
 */
public final class AdRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AdRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                D5.c((D5) target);
                break;

            // Every kind but 0 reaches this branch.
            default:
                hk_2.i((hk_2) target);
                break;
        }
    }
}
