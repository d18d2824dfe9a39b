/*
 * Stores a selector and two objects, and on run() casts them and forwards them to one of two
 * static calls.
 */
package app.runnables;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.g8_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.rh_2;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class ErrorMetaRunnable implements Runnable {
    public final Object argument;
    /**
     * Selector read by run(); only 0 has its own case.
     */
    public final int kind;
    public final Object target;

    public ErrorMetaRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                g8_2.z((g8_2) target, (AdMetaInfo) argument);
                break;

            // Every kind except 0 ends here, so argument must be an IronSourceError or null.
            default:
                rh_2.b((rh_2) target, (IronSourceError) argument);
                break;
        }
    }
}
