/*
 * Defers one of three static calls: run() switches on the stored kind and casts target and
 * argument for the chosen call.
 */
package app.runnables;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.xm_2;
import com.inmobi.media.Xb;
import com.inmobi.media.rc_2;
import com.ironsource.zj_2;
import com.unity3d.mediation.LevelPlayAdInfo;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class ErrorTaskRunnable implements Runnable {
    public final Object argument;
    /**
     * Selects the branch: 0 and 1 have their own cases, and any other value, such as 2, takes the
     * default.
     */
    public final int kind;
    public final Object target;


    /**
     * Each field is final and set only here, so one instance always dispatches the same call.
     */
    public ErrorTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                rc_2.a((rc_2) target, (Xb) argument);
                break;

            case 1:
                xm_2.e((xm_2) target, (MaxErrorImpl) argument);
                break;

            default:
                zj_2.p((zj_2) target, (LevelPlayAdInfo) argument);
                break;
        }
    }
}
