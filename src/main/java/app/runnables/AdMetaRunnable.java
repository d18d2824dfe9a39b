/*
 * Defers one of two static calls: the constructor stores a selector and two objects, and run()
 * casts them and passes them to the chosen call.
 */
package app.runnables;

import android.content.Context;

import com.appsflyer.internal.AFj1sSDK;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D1;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class AdMetaRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public AdMetaRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                D1.y((D1) target, (AdMetaInfo) argument);
                break;

            // Every kind except 0 (say 1 or 7) lands here, and a target that is not an AFj1sSDK
            // makes the cast throw ClassCastException.
            default:
                AFj1sSDK.a((AFj1sSDK) target, (Context) argument);
                break;
        }
    }
}
