/*
 * Stores a selector and two objects, and on run() casts them and forwards them to one of two
 * static calls.
 */
package app.runnables;

import com.appsflyer.internal.AFj1rSDK;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.D1;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class MetaInfoRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public MetaInfoRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                D1.z((D1) target, (AdMetaInfo) argument);
                break;

            // Any kind but 0 casts argument to Runnable and hands it, with the target, to
            // AFj1rSDK.g.
            default:
                AFj1rSDK.g((AFj1rSDK) target, (Runnable) argument);
                break;
        }
    }
}
