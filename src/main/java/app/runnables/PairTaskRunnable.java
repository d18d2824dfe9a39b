/*
 * Stores a selector and two objects, and on run() casts them and forwards them to one of two
 * static calls.
 */
package app.runnables;

import com.inmobi.media.ya_2;
import com.ironsource.ck_2;
import com.unity3d.mediation.LevelPlayAdInfo;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class PairTaskRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public PairTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ya_2.a((ya_2) target, (String) argument);
                break;
            // Every kind except 0 ends here, so argument must be a LevelPlayAdInfo or null.
            default:
                ck_2.p((ck_2) target, (LevelPlayAdInfo) argument);
                break;
        }
    }
}
