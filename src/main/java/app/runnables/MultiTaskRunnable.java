/*
 * Defers one of four calls on a single stored object; run() switches on kind and casts target for
 * the chosen branch.
 */
package app.runnables;

import com.applovin.impl.u9_2;
import com.google.firebase.installations.a_2;
import com.inmobi.media.f1_2;

/**
 * Ejecuta la acción indicada por {@code kind} sobre {@code target}.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 treats target as a String rather than as an object with its own methods.
            case 0:
                f1_2.b((String) target);
                break;

            case 1:
                u9_2.B((u9_2) target);
                break;

            case 2:
                com.ironsource.q5_2.K((com.ironsource.q5_2) target);
                break;
            // Any kind above 2 calls an instance method, so target must not be null.
            default:
                ((a_2) target).a();
                break;
        }
    }
}
