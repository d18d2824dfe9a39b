/*
 * Defers one of four static calls: the constructor stores a selector and two objects, and run()
 * casts them for the branch that kind selects.
 */
package app.runnables;

import android.content.Context;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.appsflyer.internal.AFj1wSDK;
import com.inmobi.media.D5;
import com.ironsource.hk_2;
import com.unity3d.mediation.LevelPlayAdError;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class FourWayRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public FourWayRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 each have a case; any other value, such as 3 or 10, goes to the default.
        switch (kind) {
            case 0:
                // Kinds 0 and 1 both cast argument to String, so switching between them only
                // changes which target type is required.
                D5.b((D5) target, (String) argument);
                break;
            case 1:
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) target, (String) argument);
                break;

            case 2:
                AFj1wSDK.a((AFj1wSDK) target, (Context) argument);
                break;
            default:
                hk_2.h((hk_2) target, (LevelPlayAdError) argument);
                break;
        }
    }
}
