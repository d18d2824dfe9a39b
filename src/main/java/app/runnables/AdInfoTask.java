/*
 * Defers a two-argument static call picked by kind, passing the stored target and argument cast to
 * the types that branch needs.
 */
package app.runnables;

import com.inmobi.media.D5;
import com.ironsource.hk_2;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class AdInfoTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public AdInfoTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                D5.a((D5) this.target, (String) this.argument);
                return;
            // Every kind except 0 comes here, so the argument must then be a LevelPlayAdInfo or
            // the cast throws.
            default:
                hk_2.j((hk_2) this.target, (LevelPlayAdInfo) this.argument);
                return;
        }
    }
}
