/*
 * Defers one of two static calls on a single stored object, chosen by kind when run() executes.
 */
package app.runnables;

import com.applovin.impl.rg_2;
import com.inmobi.media.w5_2;

/**
 * Ejecuta la acción indicada por {@code kind} sobre {@code target}.
 */
public final class ObjectTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ObjectTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            w5_2.e((w5_2) target);
            break;
            // Every kind other than 0, negative values included, runs this branch.
            default:
            rg_2.i((rg_2) target);
            break;
        }
    }
}
