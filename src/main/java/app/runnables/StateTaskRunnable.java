/*
 * Stores a selector and two objects, and on run() casts them and forwards them to one of two
 * static calls.
 */
package app.runnables;

import com.applovin.impl.sdk.j_2;
import com.inmobi.media.E0;
import com.inmobi.media.Xb;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class StateTaskRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public StateTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                E0.a((E0) target, (Xb) argument);
                break;

            // Any kind but 0 casts argument to String; a null value passes the cast unchanged.
            default:
                j_2.b((j_2) target, (String) argument);
                break;
        }
    }
}
