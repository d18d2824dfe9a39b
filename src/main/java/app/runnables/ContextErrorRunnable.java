/*
 * Defers one of three static calls; run() switches on kind and casts target and argument to the
 * parameter types the chosen call declares.
 */
package app.runnables;

import android.content.Context;

import com.applovin.impl.wq_2;
import com.inmobi.media.m6_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.ws_2;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class ContextErrorRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public ContextErrorRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                m6_2.a((m6_2) target, (Context) argument);
                break;

            // Kind 1 expects argument to be an Exception, and any subclass passes the cast.
            case 1:
                wq_2.a_2.a((wq_2.a_2) target, (Exception) argument);
                break;

            // Kinds other than 0 and 1, such as 2 or -1, all fall through to this branch.
            default:
                ws_2.b((TestSuiteActivity) target, (LevelPlayBannerAdView) argument);
                break;
        }
    }
}
