/*
 * Defers one of three calls on a single stored object, chosen by kind when run() executes.
 */
package app.runnables;

import com.google.firebase.installations.a_2;
import com.inmobi.media.f1_2;

/**
 * Ejecuta la acción indicada por {@code kind} sobre {@code target}.
 */
public final class ResultTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ResultTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                f1_2.b((com.inmobi.media.k_2) target);
                break;
            case 1:
                com.ironsource.q5_2.L((com.ironsource.q5_2) target);
                break;
            // Kinds other than 0 and 1 call an instance method, so a null target throws
            // NullPointerException.
            default:
                ((a_2) target).a();
                break;
        }
    }
}
