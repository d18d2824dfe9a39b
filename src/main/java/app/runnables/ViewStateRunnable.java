/*
 * Defers one of two static calls on a single stored object, chosen by kind when run() executes.
 */
package app.runnables;

import com.inmobi.media.s1_2;
import com.ironsource.zo_2;

/**
 * Ejecuta la acción indicada por {@code kind} sobre {@code target}.
 */
public final class ViewStateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewStateRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                s1_2.a((s1_2) target);
                break;

            // Every kind but 0, negatives included, reaches this branch.
            default:
                zo_2.k((zo_2) target);
                break;
        }
    }
}
