/*
 * Keeps a selector and two objects, and on run() casts them and passes them to one of two static
 * calls.
 */
package app.runnables;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.g8_2;
import com.ironsource.mi_2;
import com.ironsource.rh_2;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class MetaRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public MetaRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                g8_2.x((g8_2) target, (AdMetaInfo) argument);
                break;

            // Every kind except 0 lands here, so target must be an rh_2 and argument an mi_2 or
            // null.
            default:
                rh_2.c((rh_2) target, (mi_2) argument);
                break;
        }
    }
}
